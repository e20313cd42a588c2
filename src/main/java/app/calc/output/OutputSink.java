package app.calc.output;

/**
 * Receives calculator output; startNewCalc is true while a number is being typed, so its trailing
 * zeros are kept.
 */
public interface OutputSink {
    void showOutput(String output, boolean startNewCalc);

    default void showOutput(String output) {
        showOutput(output, false);
    }
}
