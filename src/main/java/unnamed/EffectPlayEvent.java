package unnamed;

/**
 * Arrange tab playback: type 1 effect play state (value 0 stopped), type 2 play-all state
 * (state 0 stopped, 1 playing), type 3 deletes the LED at position.
 */
public class EffectPlayEvent {
    public int type;
    public int state;
    public int value;
    public int position;

    public EffectPlayEvent(int type, int state, int value, int position) {
        this.type = type;
        this.state = state;
        this.value = value;
        this.position = position;
    }
}
