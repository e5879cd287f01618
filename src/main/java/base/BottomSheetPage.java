package base;

/**
 * Marks a page shown as a bottom sheet.
 */
public interface BottomSheetPage {
}
