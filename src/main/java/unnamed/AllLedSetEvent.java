package unnamed;

/**
 * The common LED colour was confirmed; applyAll copies it to every LED.
 */
public class AllLedSetEvent {
    public boolean applyAll;

    public AllLedSetEvent(boolean applyAll) {
        this.applyAll = applyAll;
    }
}
