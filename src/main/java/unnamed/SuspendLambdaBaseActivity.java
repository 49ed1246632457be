package unnamed;

/**
 * The base of ShareActivity: a BaseActivity, so it is a LifecycleOwner (lifecycleScope) and the
 * leftover-attachment store (AppPrefs.loadUndeletedAttachments) accepts it.
 */
public class SuspendLambdaBaseActivity extends BaseActivity {
}
