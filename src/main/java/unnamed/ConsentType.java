package unnamed;

/**
 * Types of consent.
 *
 */
public enum ConsentType {
  /** Ad storage and analytics storage. */
  STORAGE(ConsentSignal.AD_STORAGE, ConsentSignal.ANALYTICS_STORAGE),

  /** Ad user data. */
  DMA(ConsentSignal.AD_USER_DATA);

  public final ConsentSignal[] consentTypes;

  /**
   * Stores the varargs array as passed, so STORAGE holds two signals.
   */
  ConsentType(ConsentSignal... consentTypes) {
    this.consentTypes = consentTypes;
  }
}
