package com.garvavia.grecalculator.fragment;

import app.about.support.Calculator;
import app.calc.core.ViewIds;
import app.calc.display.DisplayUpdater;
import app.calc.output.OutputSink;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvavia.grecalculator.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import unnamed.FragmentClickListener;

/**
 * Drives two calculators: the main one, and a secondary one that holds the expression typed inside
 * a brace pair.
 */
public final class CalculatorFragment extends Fragment {
    public Calculator mainCalculator;
    public Calculator secondaryCalculator;
    public OutputSink calculatorListener;
    public HashMap viewCache;

    /**
     * Removes every trailing "0" in turn, e.g. "2.500" becomes "2.5".
     */
    public final String stripTrailingZeros(String string) {
        String result = string;
        String delim = "0";
        while (true) {
            if (!StringsKt.endsWith(result, delim, false)) {
                break;
            }
            if (StringsKt.endsWith(result, "0", false)) {
                String substring = result.substring(0, result.length() - "0".length());
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                result = substring;
            }
        }
        return result;
    }

    /**
     * Dispatches on the button's tag first, then on its label for operators and braces; a tag
     * matching no branch is ignored.
     */
    public final void handleButtonClick(Button button) {
        Object buttonType = button.getTag();
        if (Intrinsics.areEqual(buttonType, (Object) getString(R.string.numeric))) {
            getActiveCalculator().appendNumber(button.getText().toString());
        } else if (Intrinsics.areEqual(buttonType, (Object) getString(R.string.operator))) {
            String operator = button.getText().toString();
            if (Intrinsics.areEqual((Object) operator, (Object) getString(R.string.addition))) {
                getActiveCalculator().applyOperator(Calculator.Operator.PLUS);
            } else if (Intrinsics.areEqual((Object) operator, (Object) getString(R.string.subtraction))) {
                getActiveCalculator().applyOperator(Calculator.Operator.MINUS);
            } else if (Intrinsics.areEqual((Object) operator, (Object) getString(R.string.multiplication))) {
                // Multiplication and division go through queueOperator, unlike plus and
                // minus.
                getActiveCalculator().queueOperator(Calculator.Operator.MULTIPLIER);
            } else if (Intrinsics.areEqual((Object) operator, (Object) getString(R.string.division))) {
                getActiveCalculator().queueOperator(Calculator.Operator.DIVIDER);
            } else if (Intrinsics.areEqual((Object) operator, (Object) getString(R.string.equal))) {
                getActiveCalculator().evaluate();
            }
        } else if (Intrinsics.areEqual(buttonType, (Object) getString(R.string.dot))) {
            Calculator calculator = getActiveCalculator();
            String string = calculator.inputBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(string, "inputBuilder.toString()");
            // A second dot in the same input is ignored; an empty input gets "0." instead of a
            // bare dot.
            if (!(StringsKt.indexOf(string, ".", 0, false) >= 0)) {
                String text = calculator.inputBuilder.append(calculator.inputBuilder.length() == 0 ? "0." : ".").toString();
                Intrinsics.checkNotNullExpressionValue(text, "if (inputBuilder.isEmpty\u2026\".\").toString()\n        }");
                calculator.calculatorListener.showOutput(text);
            }
        } else if (Intrinsics.areEqual(buttonType, (Object) getString(R.string.root))) {
            Calculator calculator = getActiveCalculator();
            // Replaces the last stored input with its square root; Math.sqrt gives NaN for a
            // negative value.
            if (calculator.inputs.size() > 0) {
                SparseArray<Double> inputs = calculator.inputs;
                Object obj = inputs.get(inputs.size() - 1);
                Intrinsics.checkNotNullExpressionValue(obj, "inputs.get(inputs.size() - 1)");
                double doubleValue = ((Number) obj).doubleValue();
                calculator.showText(String.valueOf(Math.sqrt(doubleValue)));
                SparseArray<Double> inputs2 = calculator.inputs;
                inputs2.put(inputs2.size() - 1, Math.sqrt(doubleValue));
                // The input builder is cleared so the next digit starts a new number.
                StringsKt.clear(calculator.inputBuilder);
            }
        } else if (Intrinsics.areEqual(buttonType, (Object) getString(R.string.brace))) {
            String string2 = button.getText().toString();
            // Opening a brace swaps which brace button is enabled, and that flag is what makes
            // getActiveCalculator return the secondary calculator.
            if (Intrinsics.areEqual((Object) string2, (Object) getString(R.string.opening_brace))) {
                Button button2 = (Button) findCachedView(ViewIds.closingBrace);
                Intrinsics.checkNotNullExpressionValue((Object) button2, "closingBrace");
                button2.setEnabled(true);
                Button button3 = (Button) findCachedView(ViewIds.openingBrace);
                Intrinsics.checkNotNullExpressionValue((Object) button3, "openingBrace");
                button3.setEnabled(false);
                TextView textView = (TextView) findCachedView(ViewIds.tvDisplay);
                Intrinsics.checkNotNullExpressionValue((Object) textView, "tvDisplay");
                textView.setText(getString(R.string.opening_brace));
                Calculator primaryCalc = this.mainCalculator;
                if (primaryCalc != null) {
                    primaryCalc.clearInput();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainCalculator");
                    throw null;
                }
            } else if (Intrinsics.areEqual((Object) string2, (Object) getString(R.string.closing_brace))) {
                // Closing the brace re-enables the opening brace before evaluating, so the main
                // calculator becomes active again.
                Button button4 = (Button) findCachedView(ViewIds.openingBrace);
                Intrinsics.checkNotNullExpressionValue((Object) button4, "openingBrace");
                button4.setEnabled(true);
                Button button5 = (Button) findCachedView(ViewIds.closingBrace);
                Intrinsics.checkNotNullExpressionValue((Object) button5, "closingBrace");
                button5.setEnabled(false);
                try {
                    Calculator braceCalculator = this.secondaryCalculator;
                    if (braceCalculator != null) {
                        braceCalculator.evaluate();
                        Calculator primaryCalc2 = this.mainCalculator;
                        if (primaryCalc2 != null) {
                            TextView textView2 = (TextView) findCachedView(ViewIds.tvDisplay);
                            Intrinsics.checkNotNullExpressionValue((Object) textView2, "tvDisplay");
                            // The brace result is taken from the display text that evaluate left
                            // there and fed to the main calculator as if typed, without its commas.
                            primaryCalc2.appendNumber(StringsKt.replace(textView2.getText().toString(), ",", "", false));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mainCalculator");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("secondaryCalculator");
                        throw null;
                    }
                } catch (Exception e) {
                    Calculator primaryCalc3 = this.mainCalculator;
                    if (primaryCalc3 != null) {
                        primaryCalc3.clearInput();
                        TextView textView3 = (TextView) findCachedView(ViewIds.tvDisplay);
                        Intrinsics.checkNotNullExpressionValue((Object) textView3, "tvDisplay");
                        textView3.setText("Error");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainCalculator");
                        throw null;
                    }
                }
                // Whether or not evaluation failed, the secondary calculator is reset to a single
                // 0.0 input with no operators, ready for the next brace.
                Calculator braceCalculator2 = this.secondaryCalculator;
                if (braceCalculator2 != null) {
                    braceCalculator2.inputs.clear();
                    braceCalculator2.inputs.put(0, 0.0);
                    braceCalculator2.operators.clear();
                    StringsKt.clear(braceCalculator2.inputBuilder);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("secondaryCalculator");
                    throw null;
                }
            }
        } else if (Intrinsics.areEqual(buttonType, (Object) getString(R.string.change_sign))) {
            Calculator calcu = getActiveCalculator();
            // Negates the last stored input, e.g. 4.0 becomes -4.0, and shows the new value.
            if (calcu.inputs.size() > 0) {
                SparseArray<Double> inputs3 = calcu.inputs;
                double doubleValue2 = inputs3.get(inputs3.size() - 1).doubleValue();
                double d2 = (double) (-1);
                Double.isNaN(d2);
                Double.isNaN(d2);
                double doubleValue3 = doubleValue2 * d2;
                calcu.showText(String.valueOf(doubleValue3));
                SparseArray<Double> inputs4 = calcu.inputs;
                inputs4.put(inputs4.size() - 1, doubleValue3);
            }
        } else if (Intrinsics.areEqual(buttonType, (Object) getString(R.string.memory_add))) {
            TextView textView4 = (TextView) findCachedView(ViewIds.tvDisplay);
            Intrinsics.checkNotNullExpressionValue((Object) textView4, "tvDisplay");
            String numberString = textView4.getText().toString();
            try {
                // Any parse failure is swallowed, leaving memory and the M indicator unchanged.
                double number = Double.parseDouble(StringsKt.replace(numberString, ",", "", false));
                Calculator secondaryCalculator2 = getActiveCalculator();
                secondaryCalculator2.lastResult += number;
                StringsKt.clear(secondaryCalculator2.inputBuilder);
                TextView textView5 = (TextView) findCachedView(ViewIds.tvM);
                Intrinsics.checkNotNullExpressionValue((Object) textView5, "tvM");
                // 0 is View.VISIBLE, so the M indicator shows that memory holds a value.
                textView5.setVisibility(0);
            } catch (Exception e2) {
            }
        } else if (Intrinsics.areEqual(buttonType, (Object) getString(R.string.memory_recall))) {
            Calculator secondaryCalculator3 = getActiveCalculator();
            // The recalled value is stored at the index equal to the operator count, the slot for
            // the operand after the last operator.
            secondaryCalculator3.inputs.put(secondaryCalculator3.operators.size(), secondaryCalculator3.lastResult);
            secondaryCalculator3.showText(String.valueOf(secondaryCalculator3.lastResult));
        } else if (Intrinsics.areEqual(buttonType, (Object) getString(R.string.memory_clear))) {
            getActiveCalculator().lastResult = 0.0;
            TextView textView6 = (TextView) findCachedView(ViewIds.tvM);
            Intrinsics.checkNotNullExpressionValue((Object) textView6, "tvM");
            // 4 is View.INVISIBLE; the indicator keeps its space in the layout.
            textView6.setVisibility(4);
        } else if (Intrinsics.areEqual(buttonType, (Object) getString(R.string.clear_entry))) {
            Calculator calculator3 = getActiveCalculator();
            SparseArray<Double> inputs5 = calculator3.inputs;
            // Clear entry zeroes only the last input and leaves earlier operands and operators
            // intact.
            inputs5.put(inputs5.size() - 1, 0.0);
            calculator3.calculatorListener.showOutput("0");
            StringsKt.clear(calculator3.inputBuilder);
        } else if (Intrinsics.areEqual(buttonType, (Object) getString(R.string.clear))) {
            // Full clear closes any open brace and resets both calculators.
            Button button6 = (Button) findCachedView(ViewIds.openingBrace);
            Intrinsics.checkNotNullExpressionValue((Object) button6, "openingBrace");
            button6.setEnabled(true);
            Button button7 = (Button) findCachedView(ViewIds.closingBrace);
            Intrinsics.checkNotNullExpressionValue((Object) button7, "closingBrace");
            button7.setEnabled(false);
            Calculator calculator4 = this.mainCalculator;
            if (calculator4 != null) {
                calculator4.reset();
                Calculator calculator5 = this.secondaryCalculator;
                if (calculator5 != null) {
                    calculator5.reset();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("secondaryCalculator");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mainCalculator");
                throw null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }  return inflater.inflate(R.layout.fragment_calculator, container, false);}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // Both calculators share one DisplayUpdater, so either writes to the same display.
        this.calculatorListener = new DisplayUpdater(this);
        OutputSink outputSink = this.calculatorListener;
        if (outputSink != null) {
            this.mainCalculator = new Calculator(outputSink);
            OutputSink outputSink2 = this.calculatorListener;
            if (outputSink2 != null) {
                this.secondaryCalculator = new Calculator(outputSink2);
                ((TextView) findCachedView(ViewIds.btnTransfer)).setOnClickListener(new FragmentClickListener(0, this));
                TableLayout tableLayout = (TableLayout) findCachedView(ViewIds.tableLayout);
                Intrinsics.checkNotNullExpressionValue((Object) tableLayout, "tableLayout");
                int tableRow = tableLayout.getChildCount();
                // The loops run up to and including the child count; getChildAt returns null past
                // the end, which the instanceof checks skip.
                if (tableRow >= 0) {
                    int i = 0;
                    while (true) {
                        View upperTableRow = ((TableLayout) findCachedView(ViewIds.tableLayout)).getChildAt(i);
                        if (upperTableRow instanceof TableRow) {
                            TableRow tableRowErase = (TableRow) upperTableRow;
                            int lowerTableRow = tableRowErase.getChildCount();
                            if (lowerTableRow >= 0) {
                                int j = 0;
                                while (true) {
                                    View numButton = tableRowErase.getChildAt(j);
                                    // Every Button in every TableRow gets the same click handler;
                                    // other child views are left alone.
                                    if (numButton instanceof Button) {
                                        ((Button) numButton).setOnClickListener(new FragmentClickListener(1, this));
                                    }
                                    if (j == lowerTableRow) {
                                        break;
                                    }
                                    j++;
                                }
                            }
                        }
                        if (i == tableRow) {
                            return;
                        }
                        i++;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("calculatorListener");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("calculatorListener");
            throw null;
        }
    }

    public static final String stripTrailingZeros(CalculatorFragment fragment, String s) {
        return fragment.stripTrailingZeros(s);
    }

    public static final void handleButtonClick(CalculatorFragment fragment, Button button) {
        fragment.handleButtonClick(button);
    }

    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) hashMap.clear();
    }


    // The secondary calculator is active while a brace is open.
    public final Calculator getActiveCalculator() {
        Calculator activeCalculator;
        Button button = (Button) findCachedView(ViewIds.openingBrace);
        Intrinsics.checkNotNullExpressionValue((Object) button, "openingBrace");
        if (button.isEnabled()) {
            activeCalculator = this.mainCalculator;
            if (activeCalculator != null) {
                return activeCalculator;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mainCalculator");
            throw null;
        }
        activeCalculator = this.secondaryCalculator;
        if (activeCalculator != null) {
            return activeCalculator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("secondaryCalculator");
        throw null;
    }

    // Looks up a view by id, caching the result.
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            viewCache = new HashMap<>();
        }

        View v = (View) viewCache.get(i);
        if (v == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            v = view.findViewById(i);
            viewCache.put(i, v);
        }
        return v;
    }
}
