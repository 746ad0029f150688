package unnamed;

/**
 * A DialogHolder that exposes the builder its dialog was configured with.
 */
public interface DialogConfigurable {
    ConfirmDialogBuilder getBuilder();
}
