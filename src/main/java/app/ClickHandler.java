package app;

/** The owner that app.ClickForwarder hands its clicks to. */
public interface ClickHandler {
    void onClicked();
}
