/*
 * Lists the two analysis kinds, each tagged with an integer value.
 */
package app.analysis.model

enum class AnalysisType(val value: Int) {
    DEFAULT(0),
    CHILL(1);

    companion object
}
