package app.about;

/**
 * Told when the user agrees to rate the app in AskToRateDialog.
 */
public interface AskToRateListener {
   /**
    * MainActivity answers this by opening the app's store page.
    */
   void onOkClick();
}
