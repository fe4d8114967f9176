/**
 * Once a second calls the owner's decTimeAndPrint; when its Sec reaches 0, calls EndGame and
 * stops. Clearing running still allows one more sleep and tick.
 */
public class TimerThread extends Thread {
    protected BarnyardMayhem tp;
    public boolean running;

    public TimerThread(BarnyardMayhem t) {
        tp = t;
        running = false;
    }

    public void run() {
        // runs when this thread is started
        running = true;
        while(running) {
            try {
                sleep(1000);
            }
            catch( InterruptedException e ){
            }
            tp.decTimeAndPrint();
            if (tp.Sec==0){
            	tp.EndGame();
                running=false;
            }                
        }
    }
}
