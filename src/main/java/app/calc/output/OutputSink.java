package app.calc.output;

/**
 * Receives calculator output; typedInput is true while a number is being typed, so its trailing
 * zeros are kept.
 */
public interface OutputSink {
    void showOutput(String output, boolean typedInput);

    default void showOutput(String output) {
        showOutput(output, false);
    }
}
