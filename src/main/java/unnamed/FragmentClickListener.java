/*
 * One listener class serves two click jobs, chosen by the action code given at construction; the
 * fragment is held as a plain Object and cast back on each click.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.calc.core.ViewIds;

import com.garvavia.grecalculator.fragment.CalculatorFragment;

// Click handler for the calculator: 0 copies the display to the clipboard, 1 handles a keypad button.
public final class FragmentClickListener implements View.OnClickListener {
   public final Object fragment;
   public final int action;

   public FragmentClickListener(int action, Object fragment) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         // Copies the display's current text exactly as shown, trailing dot included, as a
         // plain-text clip labelled "display".
         CalculatorFragment calculatorFragment = (CalculatorFragment)this.fragment;
         TextView display = (TextView)calculatorFragment.findCachedView(ViewIds.tvDisplay);
         ClipboardManager clipboard = (ClipboardManager)calculatorFragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
         clipboard.setPrimaryClip(ClipData.newPlainText("display", display.getText()));
         break;
      case 1:
         // Passes the fragment and the pressed button to the fragment's static handler.
         CalculatorFragment.handleButtonClick((CalculatorFragment)this.fragment, (Button)view);
         break;
      default:
         throw null;
      }
   }
}
