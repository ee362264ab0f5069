package schedules;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Called action and start event (no private!) of interface defined by the most common class (invoking).
 * Using enum possible to pass method actions to be activated inside ScheduledAction array, but is possible pass an interface too!
 */

 public class ActionsScheduler extends Thread{
    
     private final List <InterfaceToRegisterFromScheduler> markedonthescheduler;
     private final SingleAction[] bufferSingleAction;
     
     /**
      * ScheduledActions[0] -> Oldest ScheduledAction in areay, if tranfered it become null.
      *              ...
      *              ScheduledActions[last] -> newest ScheduledAction in areay, if tranfered it become null.
      */
     private final Lock blocco=new ReentrantLock(true); 
     
     // Thread object sharing
     private final Semaphore bloccothread=new Semaphore(0); 
        
     private int currentPositionInBuffer=0;
     
     private boolean esci=false;
             
     /**
      * Add a request for scheduling.
      * @param act
      * @return True if it did't finish the buffer.
      */
     public boolean addNewRequest(SingleAction act) {

         boolean rest = false;

         // with lock
         blocco.lock();

         try {
             // When every slot up to the end has been handed out, the action is dropped and false
             // is returned.
             if (currentPositionInBuffer < bufferSingleAction.length) {
                 bufferSingleAction[currentPositionInBuffer] = act;
                 currentPositionInBuffer++;
                 rest = true;
             }
         } finally {
             blocco.unlock();
         }
         
        // Free the threaad object.
        bloccothread.release();         

         // The semaphore permit was released even when the request was refused, so a full buffer
         // still wakes run for another pass.
         return rest;
     }
     
    /**
     * 
     * @param dimensione_of_buffer - how big will be the buffer for ScheduledAction
     */
    public ActionsScheduler(int dimensione_of_buffer){
        markedonthescheduler= new ArrayList<>();
        
        // A size of zero makes every addNewRequest return false; a negative size throws
        // NegativeArraySizeException.
        bufferSingleAction= new SingleAction[dimensione_of_buffer];
    }
    
    /**
    * 
    * @param caller get event when scheduler are called and usefully get call actions with event. 
     */
    public void markedOnTheScheduler(InterfaceToRegisterFromScheduler caller){
         markedonthescheduler.add(caller);
     }

    @Override
    public void run(){
        while(!esci){

            for(int i=0;i<bufferSingleAction.length;i++){

                SingleAction singleAction;

                blocco.lock();
                try{
                    singleAction=bufferSingleAction[i];
                }finally{
                    blocco.unlock();
                }

                if(singleAction!=null){

                    bufferSingleAction[i]=null;

                    // Each taken action goes to every registered listener in registration order,
                    // on the scheduler thread.
                    for(InterfaceToRegisterFromScheduler interfaceToRegisterFromScheduler:markedonthescheduler){
                        interfaceToRegisterFromScheduler.onCallScheduler(singleAction);
                    }

                }
            }

           // Compatto...
            blocco.lock();
            try{
                if(
                    currentPositionInBuffer >= bufferSingleAction.length
                    )
                {
                    // Slots are reused only after the position reaches the end. With length 3 and
                    // two requests, run empties slots 0 and 1 but the position stays 2, so the
                    // next request goes to slot 2 and only the one after that wraps to 0.
                    currentPositionInBuffer=0;
                }
            }finally{
                blocco.unlock();
            }
            
           // if no buffer taken then stop the thread
           if(!isBufferSingleActionNotFull()) try{
               bloccothread.acquire(); // To restart thread if a call at addNewRequest. passing a request.
           }catch(InterruptedException ex){
               // An interrupted wait ends the loop after the current pass.
               esci=true;
           }

       
        }
    }
    
    // true if buffer to fill
    private boolean isBufferSingleActionNotFull(){

        boolean rest=false;

        blocco.lock();

        try{
            for(SingleAction singleAction:bufferSingleAction){
                rest = (singleAction != null);  
            }
        }finally{  blocco.unlock(); }

        return rest;
    }
    
    /**
     * stop scheduler. (non blocco -> kill in emergency)
     */
    @Override
    public void interrupt(){
        super.interrupt();
        esci=true;
    }
}
