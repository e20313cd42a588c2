/*
 * Four-function calculator with one level of precedence: multiply and divide run before a queued
 * plus or minus. Operands live in `inputs` by position (at most three) and pending operators in
 * `operators` (at most two). appendNumber builds the current operand and stores it at the position
 * given by the operator count. applyOperator collapses all pending work into a single value, while
 * queueOperator holds back plus or minus. evaluate finishes the sum, and showResult leaves the
 * result as the only operand. All text goes to the OutputSink.
 */
package app.about.support

import android.util.Log
import android.util.SparseArray
import app.calc.output.OutputSink
import java.math.BigDecimal

class Calculator(@JvmField val calculatorListener: OutputSink) {

    enum class Operator {
        PLUS, MINUS, MULTIPLIER, DIVIDER
    }

    @JvmField var memory = 0.0
    /**
     * Key 0 is set again by init, reset and showResult, so a first operand is present after each
     * of them.
     */
    @JvmField val inputs = SparseArray<Double>()
    /**
     * Key 0 joins inputs 0 and 1, and key 1 joins inputs 1 and 2.
     */
    @JvmField val operators = SparseArray<Operator>()
    @JvmField val inputBuilder = StringBuilder()

    init {
        inputs.put(0, 0.0)
        calculatorListener.showOutput("0")
    }

    fun calculate(number1: Double, number2: Double, operator: Operator): Double {
        return when (operator) {
            Operator.PLUS -> number1.plus(number2)
            Operator.MINUS -> number1.minus(number2)
            Operator.MULTIPLIER -> number1.times(number2)
            // Division by zero yields infinity or NaN, which showResult turns into "Error".
            Operator.DIVIDER -> number1 / number2
        }
    }

    /**
     * The result becomes the only operand, so the next operator chains from it, and the next digit
     * starts a new number.
     */
    fun showResult(output: Double) {
        inputBuilder.clear()
        inputs.clear()
        inputs.put(0, output)
        operators.clear()
        // NaN and infinity cannot be shown as a plain decimal
        if (output > 99999999 || output.isNaN() || output.isInfinite()) {
            // reset shows "0.", and the next line replaces it with "Error".
            reset()
            calculatorListener.showOutput("Error")
        } else {
            Log.d("loggg", "$output")
            // Avoids exponent notation, e.g. 1.0E7 is shown as 10000000.
            val text = BigDecimal.valueOf(output).toPlainString()
            calculatorListener.showOutput(text)
        }
    }

    fun evaluate() {
        val result: Double
        // With three operands the pair on the right goes first. For example, inputs [2,3,4] with
        // operators [PLUS, MULTIPLIER] gives 3×4=12, then 2+12=14.
        if (inputs.size() == 2) {
            val number1 = inputs[0]
            val number2 = inputs[1]
            val operator = operators[0]
            result = calculate(number1, number2, operator)
        } else if (inputs.size() == 3) {
            val number2 = inputs[1]
            val number3 = inputs[2]
            val operator2 = operators[1]
            val interResult = calculate(number2, number3, operator2)
            val number1 = inputs[0]
            val operator1 = operators[0]
            result = calculate(number1, interResult, operator1)
        } else {
            // A single operand has nothing to compute, so an operator typed without a second
            // number is dropped.
            operators.clear()
            return
        }
        showResult(result)
    }

    fun applyOperator(operator: Operator) {
        inputBuilder.clear()
        if (inputs.size() == 1) {
            //пока нет операторов
        } else {
            val result: Double
            if (inputs.size() == 2) {
                val number1 = inputs[0]
                val number2 = inputs[1]
                val operator1 = operators[0]
                result = calculate(number1, number2, operator1)
            } else if (inputs.size() == 3) {
                val number2 = inputs[1]
                val number3 = inputs[2]
                val operator2 = operators[1]
                val interResult = calculate(number2, number3, operator2)
                val number1 = inputs[0]
                val operator1 = operators[0]
                result = calculate(number1, interResult, operator1)
            } else {
                return
            }
            // The intermediate value uses Double.toString and skips showResult's "Error" check.
            showText(result.toString())
            inputs.clear()
            inputs.put(0, result)
            operators.clear()
        }

        // The new operator always becomes the first one, between the collapsed value and the next
        // operand.
        operators.put(0, operator)
    }

    /**
     * Before appending, dots, commas and surrounding whitespace are stripped from the typed text
     * to count its characters. A digit is added only while that count is below 8: "1234567"
     * becomes eight digits, and a further call is ignored. The whole buffer is parsed again and
     * stored at index operators.size(), so zero operators means the first operand and two means
     * the third.
     */
    fun appendNumber(numberText: String) {
        val cleanString = inputBuilder.toString().replace("\\.".toRegex(), "")
        val cleanedText = cleanString.replace(",", "")
        var startBufferIndex = 0
        var endBufferIndex = cleanedText.length - 1
        var start = false
        while (startBufferIndex <= endBufferIndex) {
            val valueCharIndex = if (start) endBufferIndex else startBufferIndex
            val ch = cleanedText[valueCharIndex]
            val removeChar = Character.isWhitespace(ch) || Character.isSpaceChar(ch)
            if (!start) {
                if (!removeChar) {
                    start = true
                    continue
                }
                startBufferIndex++
            } else {
                if (!removeChar) {
                    break
                }
                endBufferIndex--
            }
        }
        val endValue = cleanedText.subSequence(startBufferIndex, endBufferIndex + 1)
        if (endValue.toString().length < 8) {
            val tempValue = inputBuilder.append(numberText).toString()
            calculatorListener.showOutput(tempValue, true)
            inputs.put(operators.size(), inputBuilder.toString().toDouble())
        }
    }

    fun queueOperator(operator: Operator) {
        inputBuilder.clear()
        if (inputs.size() == 1) {
            //пока нет операторов
        } else if (inputs.size() == 2) {
            // A leading multiply or divide is done at once. A leading plus or minus is kept, and
            // the new operator waits at key 1 for a third operand.
            if (operators[0] == Operator.MULTIPLIER || operators[0] == Operator.DIVIDER) {
                val number1 = inputs[0]
                val number2 = inputs[1]
                val result = calculate(number1, number2, operators[0])
                showText(result.toString())
                inputs.clear()
                inputs.put(0, result)
                operators.clear()
            } else {
                operators.put(1, operator)
                return
            }
        } else if (inputs.size() == 3) {
            // Three operands: the right pair is collapsed into index 1 and the new operator takes
            // key 1. For example, [2,3,4] with [PLUS, MULTIPLIER] followed by MINUS gives [2,12]
            // with [PLUS, MINUS].
            val number1 = inputs[1]
            val number2 = inputs[2]

            val result = calculate(number1, number2, operators[1])
            showText(result.toString())

            inputs.removeAt(2)
            inputs.put(1, result)

            operators.put(1, operator)
            return
        } else {
            return
        }
        operators.put(0, operator)

    }

    fun reset() {
        inputs.clear()
        inputs.put(0, 0.0)
        operators.clear()
        inputBuilder.clear()
        // This shows "0.", while the constructor shows "0".
        calculatorListener.showOutput("0.")
    }

    fun clearInput() {
        // Only the typed text is cleared; the operand already stored in `inputs` stays.
        inputBuilder.clear()
    }

    fun showText(text: String) {
        calculatorListener.showOutput(text)
    }

}
