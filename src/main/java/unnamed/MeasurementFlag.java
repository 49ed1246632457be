/*
 * Represents numbered configuration flags, each constant carrying an index that getValue switches
 * on to pick one lookup. Most cases read a typed flag from FlagFactory by its name, after touching
 * FlagRegistry.flags and calling ConfigProvider.INSTANCE.get(). Cases 22 and 24 to 27 and the
 * default instead read static fields of BooleanFlags, FlagSet or FlagValues after fetching a
 * supplier instance. Results come back as Object, boxed as Integer, Long, String or Boolean
 * depending on the case, so callers must know which type their index yields. The two integer
 * readers delegate to FlagHelper.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class MeasurementFlag implements ValueSupplier, FlagLookup, FlagSetter {

  /**
   * Selects the case in getValue; no constant here uses index 2 or 28, and any index without its
   * own case, 29 included, takes the default branch.
   */
  public final int index;

  /**
   * Any int is accepted; nothing checks it against the cases in getValue.
   */
  public MeasurementFlag(int i) {
    this.index = i;
  }

  /**
   * Each constant's argument is the getValue case it reaches, so renumbering one changes which
   * flag it reads.
   */
  public static final MeasurementFlag UPLOAD_MAX_BATCH_SIZE = new MeasurementFlag(0);
  public static final MeasurementFlag ATTRIBUTION_MIN_AD_SERVICES_VERSION = new MeasurementFlag(1);
  public static final MeasurementFlag DMA_CONSENT_MAX_DAILY_DCU_REALTIME_EVENTS =
      new MeasurementFlag(3);
  public static final MeasurementFlag ATTRIBUTION_URI_SCHEME = new MeasurementFlag(4);
  public static final MeasurementFlag ATTRIBUTION_URI_AUTHORITY = new MeasurementFlag(5);
  public static final MeasurementFlag ATTRIBUTION_URI_PATH = new MeasurementFlag(6);
  public static final MeasurementFlag SESSION_ENGAGEMENT_INTERVAL = new MeasurementFlag(7);
  public static final MeasurementFlag ATTRIBUTION_APP_ALLOWLIST = new MeasurementFlag(8);
  public static final MeasurementFlag ATTRIBUTION_USER_PROPERTIES = new MeasurementFlag(9);
  public static final MeasurementFlag ATTRIBUTION_EVENT_PARAMS = new MeasurementFlag(10);
  public static final MeasurementFlag ATTRIBUTION_QUERY_PARAMETERS_TO_REMOVE =
      new MeasurementFlag(11);
  public static final MeasurementFlag UPLOAD_MAX_BUNDLE_SIZE = new MeasurementFlag(12);
  public static final MeasurementFlag ATTRIBUTION_MAX_QUEUE_TIME = new MeasurementFlag(13);
  public static final MeasurementFlag ATTRIBUTION_MAX_RETRY_DELAY_SECONDS =
      new MeasurementFlag(14);
  public static final MeasurementFlag ATTRIBUTION_MIN_TIME_AFTER_BOOT_SECONDS =
      new MeasurementFlag(15);
  public static final MeasurementFlag MAX_TRIGGER_REGISTRATIONS_PER_DAY =
      new MeasurementFlag(16);
  public static final MeasurementFlag BUNDLE_FOR_ALL_APPS_ON_BACKGROUNDED =
      new MeasurementFlag(17);
  public static final MeasurementFlag NOTIFY_TRIGGER_URIS_ON_BACKGROUNDED =
      new MeasurementFlag(18);
  public static final MeasurementFlag ATTRIBUTION_NOTIFY_APP_DELAY_MILLIS =
      new MeasurementFlag(19);
  public static final MeasurementFlag DEFAULT_FLAG_VALUES = new MeasurementFlag(20);
  public static final MeasurementFlag FLAG_45769094 = new MeasurementFlag(21);
  public static final MeasurementFlag BOOLEAN_FLAG_22 = new MeasurementFlag(22);
  public static final MeasurementFlag UPLOAD_MAX_EVENTS_PER_BUNDLE = new MeasurementFlag(23);
  public static final MeasurementFlag BOOLEAN_FLAG_24 = new MeasurementFlag(24);
  public static final MeasurementFlag BOOLEAN_FLAG_25 = new MeasurementFlag(25);
  public static final MeasurementFlag BOOLEAN_FLAG_26 = new MeasurementFlag(26);
  public static final MeasurementFlag BOOLEAN_FLAG_27 = new MeasurementFlag(27);
  /**
   * Index 29 has no case of its own, so it is served by the default branch, which returns
   * FlagValues.text as a String.
   */
  public static final MeasurementFlag STRING_FLAG_29 = new MeasurementFlag(29);

  // Maps the flag index to its configured value.
  @Override
  public Object getValue() {
    // Return types by index: Integer for 0, 1, 3, 12, 14, 15, 16, 19 and 23; Long for 7, 13 and
    // 21; String for 4 to 6, 8 to 11 and the default; Boolean for 17, 18, 20, 22 and 24 to 27.
    switch (index) {
      case 0:
        {
          // Reading this non-constant static field forces FlagRegistry to be initialized before
          // the lookup; every case starts this way.
          List flags = FlagRegistry.flags;
          // Called only for its effect, with its result discarded; every case that goes through
          // FlagFactory does this first, while cases 22 and 24 to 27 and the default skip it.
          ConfigProvider.INSTANCE.get();
          // The flag's value must be a Long, or the cast throws ClassCastException; longValue then
          // unboxes it for narrowing.
          long value = ((Long) FlagFactory.INSTANCE
              .longFlag(65536L, "measurement.upload.max_batch_size", 80)
              .get()).longValue();
          // Narrowing keeps only the low 32 bits: a stored 5000 stays 5000, but 4294967296 would
          // become 0 and 2147483648 would become -2147483648.
          return (int) value;
        }
      case 1:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          long value = ((Long) FlagFactory.INSTANCE
              .longFlag(7L, "measurement.rb.attribution.client.min_ad_services_version", 25)
              .get()).longValue();
          return (int) value;
        }
      case 3:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          long value = ((Long) FlagFactory.INSTANCE
              .longFlag(1L, "measurement.dma_consent.max_daily_dcu_realtime_events", 18)
              .get()).longValue();
          return (int) value;
        }
      case 4:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          // String cases return the flag's value as is; no splitting or parsing of its contents
          // happens here.
          String value = (String) FlagFactory.INSTANCE
              .stringFlag(65, "measurement.rb.attribution.uri_scheme", "https")
              .get();
          return value;
        }
      case 5:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          String value = (String) FlagFactory.INSTANCE
              .stringFlag(61, "measurement.rb.attribution.uri_authority", "google-analytics.com")
              .get();
          return value;
        }
      case 6:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          String value = (String) FlagFactory.INSTANCE
              .stringFlag(63, "measurement.rb.attribution.uri_path",
                  "privacy-sandbox/register-app-conversion")
              .get();
          return value;
        }
      case 7:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          // Cases 7, 13 and 21 return the Long itself without narrowing, so values above
          // Integer.MAX_VALUE come through intact.
          return (Long) FlagFactory.INSTANCE
              .longFlag(3600000L, "measurement.session.engagement_interval", 13)
              .get();
        }
      case 8:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          String value = (String) FlagFactory.INSTANCE
              .stringFlag(31, "measurement.rb.attribution.app_allowlist", "")
              .get();
          return value;
        }
      case 9:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          String value = (String) FlagFactory.INSTANCE
              .stringFlag(85, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot")
              .get();
          return value;
        }
      case 10:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          String value = (String) FlagFactory.INSTANCE
              .stringFlag(14, "measurement.rb.attribution.event_params", "value|currency")
              .get();
          return value;
        }
      case 11:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          String value = (String) FlagFactory.INSTANCE
              .stringFlag(64, "measurement.rb.attribution.query_parameters_to_remove", "")
              .get();
          return value;
        }
      case 12:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          long value = ((Long) FlagFactory.INSTANCE
              .longFlag(65536L, "measurement.upload.max_bundle_size", 71)
              .get()).longValue();
          return (int) value;
        }
      case 13:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          return (Long) FlagFactory.INSTANCE
              .longFlag(864000000L, "measurement.rb.attribution.max_queue_time", 62)
              .get();
        }
      case 14:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          long value = ((Long) FlagFactory.INSTANCE
              .longFlag(16L, "measurement.rb.attribution.max_retry_delay_seconds", 59)
              .get()).longValue();
          return (int) value;
        }
      case 15:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          long value = ((Long) FlagFactory.INSTANCE
              .longFlag(90L, "measurement.rb.attribution.client.min_time_after_boot_seconds", 60)
              .get()).longValue();
          return (int) value;
        }
      case 16:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          long value = ((Long) FlagFactory.INSTANCE
              .longFlag(1000L, "measurement.rb.max_trigger_registrations_per_day", 24)
              .get()).longValue();
          return (int) value;
        }
      case 17:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          // Boolean cases return the boxed value directly; a caller that unboxes it gets a
          // NullPointerException if it is null.
          return (Boolean) FlagFactory.INSTANCE
              .booleanFlag(2, "measurement.config.bundle_for_all_apps_on_backgrounded", true)
              .get();
        }
      case 18:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          return (Boolean) FlagFactory.INSTANCE
              .booleanFlag(30, "measurement.config.notify_trigger_uris_on_backgrounded", true)
              .get();
        }
      case 19:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          long value = ((Long) FlagFactory.INSTANCE
              .longFlag(3000L, "measurement.rb.attribution.notify_app_delay_millis", 29)
              .get()).longValue();
          return (int) value;
        }
      case 20:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          return (Boolean) FlagFactory.INSTANCE.booleanFlag(10, "measurement.config.default_flag_values", true).get();
        }
      case 21:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          // The name looked up here is the numeric string itself, matching the constant
          // FLAG_45769094.
          return (Long) FlagFactory.INSTANCE.longFlag(3600000L, "45769094", 11).get();
        }
      case 22:
        {
          List flags = FlagRegistry.flags;
          // Cases 22, 24 and 25 fetch the BooleanFlags instance from FlagHolder's supplier, then
          // read the static fields second, first and third respectively; that static access does
          // not go through holder.
          BooleanFlags holder = (BooleanFlags) FlagHolder.INSTANCE.supplier.instance;
          Boolean value = (Boolean) BooleanFlags.second.get();
          return value;
        }
      case 23:
        {
          List flags = FlagRegistry.flags;
          ConfigProvider.INSTANCE.get();
          long value = ((Long) FlagFactory.INSTANCE
              .longFlag(1000L, "measurement.upload.max_events_per_bundle", 75)
              .get()).longValue();
          return (int) value;
        }
      case 24:
        {
          List flags = FlagRegistry.flags;
          BooleanFlags holder = (BooleanFlags) FlagHolder.INSTANCE.supplier.instance;
          Boolean value = (Boolean) BooleanFlags.first.get();
          return value;
        }
      case 25:
        {
          List flags = FlagRegistry.flags;
          BooleanFlags holder = (BooleanFlags) FlagHolder.INSTANCE.supplier.instance;
          Boolean value = (Boolean) BooleanFlags.third.get();
          return value;
        }
      case 26:
        {
          List flags = FlagRegistry.flags;
          // The same pattern runs through FlagRoot for case 26 and through FlagRootAlt for case 27
          // and the default, reading FlagSet.flag, FlagValues.enabled and FlagValues.text.
          FlagSet holder = (FlagSet) FlagRoot.INSTANCE.supplier.instance;
          Boolean value = (Boolean) FlagSet.flag.get();
          return value;
        }
      case 27:
        {
          List flags = FlagRegistry.flags;
          FlagValues holder = (FlagValues) FlagRootAlt.INSTANCE.supplier.instance;
          Boolean value = (Boolean) FlagValues.enabled.get();
          return value;
        }
      // Reached by index 29 and by any index without a case, including 2, 28 or negative values;
      // it always returns a String, so a caller expecting another type for such an index will fail
      // its cast.
      default:
        {
          List flags = FlagRegistry.flags;
          FlagValues holder = (FlagValues) FlagRootAlt.INSTANCE.supplier.instance;
          return (String) FlagValues.text.get();
        }
    }
  }

  @Override
  public void onUpdate(String key, String value) {
  }

  @Override
  public int readIntFlag(Context ctx, String key) {
    // Passes through to FlagHelper unchanged; this class adds no caching or default of its own.
    return FlagHelper.readIntFlag(ctx, key);
  }

  @Override
  public int readIntOrDefault(Context ctx, String key, boolean requireFlag) {
    // requireFlag is forwarded as given, and its effect is decided inside FlagHelper.
    return FlagHelper.readIntOrDefault(ctx, key, requireFlag);
  }
}
