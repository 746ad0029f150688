package unnamed;

/**
 * A view a MVPPresenter is attached to.
 */
public interface MVPView {
}
