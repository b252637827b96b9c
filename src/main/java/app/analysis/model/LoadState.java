package app.analysis.model;

/**
 * Declaration order fixes ordinal() and values(), so inserting a constant shifts every later
 * ordinal.
 */
public enum LoadState {
  LOADING,
  DONE,
  TOO_MANY_REQUESTS,
  FAILING;

  // The names the party screen gives DONE and FAILING.
  public static final LoadState LOADED = DONE;
  public static final LoadState SERVICE_ERROR = FAILING;

  private LoadState() {
  }
}
