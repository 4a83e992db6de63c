/*
 * Keeps game progress in two static tables. Opened treasure chests are keyed "mapId_spot" with a
 * placeholder value, so only the key's presence matters. Event counts are keyed by event id and
 * held as Byte values. Game code queries and records through the public methods. writeProgress
 * serializes both tables to a stream and readProgress reads back the same layout, while clear
 * empties both.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public final class GameProgress {
    
    private GameProgress(){}
    
    private static Hashtable treasures = new Hashtable();  
    
    private static Hashtable events    = new Hashtable();
    
    public static final boolean isTreasureOpened(int mapId,int spot){        
        if (treasures.containsKey(mapId+"_"+spot) ){                    
                    Log.info("检测宝箱:" + mapId +"_"+spot+"已经打开");        
                    return true;
        } else { 
                    Log.info("检测宝箱:" + mapId +"_"+spot+"未被打开");  
                    return false;
                }       
    }
    
    public static final void openTreasure(int mapId,int spot){        
     
                    treasures.put(mapId+"_"+spot,"");
                    Log.info("宝箱:"+mapId+"_"+spot+"被记录");
     
    }
    
    private static final void addTreasure(String mapSpotsKey ){
       
        Log.info("--------      读取添加宝箱:"+mapSpotsKey);
        treasures.put(mapSpotsKey, "");  
        
    }
    
    /**
     * An event never recorded and one stored with a count of 0 both yield 0.
     */
    public static final byte getEventCount(String event_id){
       
        byte n;
        if(events.containsKey(event_id )){
            n = ((Byte)events.get(event_id )).byteValue();
            Log.info("检测事件:"+event_id +"已经发生 "+n+" 次");
            return n;
        } else {
            Log.info("检测事件:"+event_id+"没有发生");
            return 0;
        }
    }
    
    /**
     * Adds count to an existing positive count and clamps the sum at 127, so 120 plus 10 stores
     * 127. An event that is absent, or stored with a count of 0 or less, is overwritten with count
     * unchanged.
     */
    public static final void recordEvent(String event_id , byte count ){
       
      if(getEventCount(event_id )>0) {
           int total = count + ((Byte)events.get(event_id )).byteValue();           
            if( total>Byte.MAX_VALUE ) {
                Log.info(" 警告~!!!  事件:"+event_id+"执行次数已经到达极限"+Byte.MAX_VALUE+"次! 不再记录次数!");
                total = Byte.MAX_VALUE;
            }  
            events.put(event_id ,new Byte((byte)total));             
      } else {
             events.put(event_id ,new Byte(count));  
               
      }
    }
    
    private static final void addEvent(String event_id ,byte count){
       
       Log.info("--------     读取添加事件:"+event_id +" 次数:"+count);
       events.put(event_id ,new Byte(count));        
    }    
    
    /**
     * The layout is an int treasure count followed by that many UTF keys, then an int event count
     * followed by UTF key and byte pairs, matching writeProgress. Entries are added to whatever
     * the tables already hold, since nothing is cleared here. A count of 0 or less reads no
     * entries.
     */
    public static final void readProgress(DataInputStream input) throws  IOException{
        
        int n;
        n = input.readInt();
        Log.info("读取宝箱总数:"+n);
            while(n>0){
                addTreasure(input.readUTF()) ;         
            n--;
            }
        n = input.readInt();
        Log.info("读取事件总数:"+n);
            while(n>0){
                addEvent(input.readUTF() , input.readByte());         
            n--;        
            }  
            Log.info( " GameProgress has been loaded !");
    }
    
    /**
     * Entries are written in Hashtable enumeration order, which is unspecified; readProgress does
     * not depend on order.
     */
    public static final void writeProgress(DataOutputStream output) throws IOException{

            int n = treasures.size();
            Log.info("宝箱总数:"+n);
            output.writeInt(n);
            Enumeration keys = treasures.keys();     
            Object temp;            
            while(keys.hasMoreElements()){
                temp = keys.nextElement();
                Log.info("存储宝箱--"+temp );                
                output.writeUTF(temp+""); 
                
            }
            n = events.size();  
            Log.info("事件总数:"+n);
            byte count ;    
            output.writeInt(n);
            keys = events.keys();  
            temp = null;            
            while(keys.hasMoreElements()){
                temp =  keys.nextElement()+"";              
                // The count is read back through getEventCount, which also logs each lookup.
                count = getEventCount(temp+"" );
                Log.info("存储事件----"+temp +" 次数----"+count);      
                output.writeUTF(temp +""); 
                output.writeByte(count);        
        }
            Log.info(" GameProgress has been saved!");
    }  
    
    public static final void clear(){
        treasures.clear();
        events.clear();
        System.gc();
    }      

}
