/**
 * Declares a callback that receives an integer tick count.
 */
public interface TimerTick {
    void OnGoTextTimerTick(int tick);
}
