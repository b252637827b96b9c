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

  private LoadState() {
  }
}
