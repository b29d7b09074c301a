package o;

import com.pspdfkit.ui.inspector.PropertyInspector;

public interface InspectorHost {

    /**
     * Show an inspector.
     *
     * @param inspector The inspector to show.
     * @param animated  whether to animate the showing of the inspector.
     * @return Returns {@code true} if the inspector was shown.
     */
    boolean showInspector(PropertyInspector inspector, boolean animated);

    /**
     * Hide the currently shown inspector.
     *
     * @param animated whether to animate the hiding of the inspector.
     * @return Returns {@code true} if an inspector was hidden.
     */
    boolean hideInspector(boolean animated);

    /**
     * @return Returns {@code true} when the inspector is currently being shown.
     */
    boolean isShowing(PropertyInspector inspector);

    /**
     * Adds a listener that is notified about property inspectors being prepared, shown or removed.
     */
    void addInspectorListener(InspectorListener listener);

    /**
     * Pads the content view bottom by {@code inset}.
     *
     * @param inset required inset on the bottom in pixels.
     */
    void setBottomInset(int inset);

    /**
     * If enabled, the inspector will be drawn even if it is underneath the system navigation bar.
     *
     * @param drawUnder If {@code true} the inspector will be drawn even if it is underneath the system navigation bar.
     */
    void setDrawUnderBottomInset(boolean drawUnder);

    /**
     * Informed of the lifecycle of shown property inspectors.
     */
    interface InspectorListener {

        /**
         * Fired when an inspector is about to be presented.
         */
        void onPreparePropertyInspector(PropertyInspector propertyInspector);

        /**
         * Fired when an inspector is displayed.
         */
        void onDisplayPropertyInspector(PropertyInspector propertyInspector);

        /**
         * Fired when an inspector disappears again.
         */
        void onRemovePropertyInspector(PropertyInspector propertyInspector);
    }
}
