// Stands in for androidx.activity EdgeToEdge / androidx.core ViewCompat window-insets code (AARs only),
// over the platform API.
package unnamed;

/** API 35: edge-to-edge is the platform default; the bar colours are ignored, the rest as API 30. */
public class InsetsHandlerApi35 extends InsetsHandlerApi30 {
}
