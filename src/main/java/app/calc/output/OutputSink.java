package app.calc.output;

/**
 * Marker type for objects that receive calculator output; it declares no methods.
 */
public interface OutputSink {
}
