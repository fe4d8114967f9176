/**
 * Calls the owner's OnGoTextTimerTick with k counting from 0 to 299 back to back, without pausing,
 * then stops; clearing m_bRunning ends it sooner.
 */
public class GoText extends Thread {
    public boolean m_bRunning;
    protected BarnyardMayhem m_pOwner;
    private int k=0;
    public GoText(BarnyardMayhem pOwner) {
        m_bRunning = false;
        m_pOwner = pOwner;
    }
        public void run() {
            m_bRunning = true;
            while(m_bRunning){

                m_pOwner.OnGoTextTimerTick(k);
                k++;
                if (k==300){
                    m_bRunning = false;
                }
            }


    }
}
