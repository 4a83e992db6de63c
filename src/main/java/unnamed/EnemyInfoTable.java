/*
 * Loads a per-enemy stat table from the resource "/b/1" into parallel static arrays, one slot per
 * row, and answers lookups by enemy id. Each getter turns the id into a row index through
 * StringUtil.findIndex over ids, so load must run first; until then every array is null. The
 * level-scaled getters start from the base value and apply one growth step for each level above 1.
 * They accumulate in the shared static field current and then return it.
 */
package unnamed;

import com.molyfun.engine._main.TheInnOfJustice;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public final class EnemyInfoTable {    
    
    private EnemyInfoTable(){};
    
    /**
     * Enemy ids in table order; the position of an id here is the row index used for every other
     * array.
     */
    private static byte[] ids;
    private static String[] names;    
      
    //原始 等级
    private static byte[] baseLevel = null;  
    
    private static byte[] expRate = null;
    
    //原始 生命
    private static short[] baseHp = null;
    
    //原始 精力
    private static short[] baseMp = null;

    //攻击
    private static byte[] baseAttack = null;

    //体防
    private static byte[] baseDefense = null;
      
    //法防
    private static byte[] baseMagic = null;

 
    //敏捷
    private static byte[] baseSpeed = null;
    
    private static short[] hpGrowth = null;
    
    private static short[] mpGrowth = null;
    
    private static short[] baseLuck = null;
    
    private static byte[][] equipIds = null;
    
    private static short[] rewardGold = null;
    
    /**
     * Each entry packs the two numbers of an "a&b" cell, the first in the high byte and the second
     * in the low byte.
     */
    private static short[][] skillIds = null;
    
    private static byte[][] dropIds = null;
    
    private static byte[][] stateIds = null;    
    
    private static byte[][] actionIds = null;
    
     
    /**
     * Reads the "enemys" section and parses it with StringUtil.parseTable using '=' and '|' as
     * separators. Each row needs at least 19 columns (indices 0 to 18) in this fixed order. Every
     * array is reallocated on each call, so a reload replaces all earlier data.
     */
    public static void load(){             
        String s =null;
        try {
            s = StringUtil.readResource("/b/1");  
        }catch(IOException e){
            Log.info("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"+e);          
            Log.info("@<com.molyfun.engine._datapool.infos.EnemysInfo.initialize> loadFile");
            e.printStackTrace(); Log.endLine();               
            // The alert is shown unless both showErrorAlert and debugMode are true, and it stays
            // up until dismissed because of Alert.FOREVER.
            if ( !Config.showErrorAlert || !Config.debugMode) {
                       Alert alert = new Alert(e.toString() ,"@<com.molyfun.engine._datapool.infos.EnemysInfo.initialize> loadFile 出现异常!" ,  null , AlertType.ERROR );
                       alert.setTimeout(Alert.FOREVER);
                       TheInnOfJustice.getDisplay().setCurrent(alert);
                 }              
            }                       
        String si = StringUtil.extractSection( s ,"enemys" );        
        String[][] ts = StringUtil.parseTable( si ,'=','|'); 
        Log.info(ts.length+"个条目   :    "+ts[0].length+"  个元素属性");
        // In debug mode the raw cells are echoed row by row, skipping null cells.
        if (Config.debugMode){
            for (int i = 0; i < ts.length; i++) {            
                for (int j = 0; j < ts[i].length; j++) {
                    if (ts[i][j] != null) 
                        Log.write(ts[i][j]+"\t|\t");
                }
                Log.endLine();
            }
        }
        int l = ts.length;
        ids = new byte[l]; 
        names = new String[l];
        baseLevel= new byte[l];
        expRate= new byte[l];
        baseHp = new short[l];
        baseMp = new short[l];
        baseAttack = new byte[l];
        baseDefense = new byte[l];
        baseMagic = new byte[l];
        baseSpeed= new byte[l];
        hpGrowth= new short[l];
        mpGrowth= new short[l];
        baseLuck = new short[l];
        equipIds= new byte[l][];
        rewardGold= new short[l];
        skillIds= new short[l][];
        dropIds= new byte[l][];
        stateIds= new byte[l][];
        actionIds= new byte[l][];
        for (byte i = 0; i < ts.length;i++) {
            Log.info("-------------------------------------------------------------------------------------------------------------------------------------------------------------");
            // Only the low 8 bits of the parsed id are kept, and the |= into a zero byte narrows
            // the value, so 200 is stored as -56 and 300 as 44.
            int id = 0xff&Integer.parseInt(ts[i][0]);
            ids[i] |= id; Log.write(id+"\t|\t");    
            names[i]= ts[i][1]; Log.write(names[i]+"\t|\t");               
            baseLevel[i]= Byte.parseByte(ts[i][2]); Log.write(baseLevel[i]+"\t|\t");   
            expRate[i]= Byte.parseByte(ts[i][3]); Log.write(expRate[i]+"\t|\t");   
            baseHp[i]= Short.parseShort(ts[i][4]); Log.write(baseHp[i]+"\t|\t");  
            baseMp[i]= Short.parseShort(ts[i][5]); Log.write(baseMp[i] +"\t|\t");     
            baseAttack[i]= Byte.parseByte(ts[i][6]); Log.write(baseAttack[i] +"\t|\t");    
            baseDefense[i]= Byte.parseByte(ts[i][7]); Log.write(baseDefense[i]+"\t|\t");  
            baseMagic[i]= Byte.parseByte(ts[i][8]); Log.write(baseMagic[i] +"\t|\t");    
            baseSpeed[i]= Byte.parseByte(ts[i][9]); Log.write(baseSpeed[i] +"\t|\t");
            hpGrowth[i]= Short.parseShort(ts[i][10]); Log.write(hpGrowth[i]+"\t|\t");
            mpGrowth[i]= Short.parseShort(ts[i][11]); Log.write(mpGrowth[i] +"\t|\t");     
            baseLuck[i]= Short.parseShort(ts[i][12]); Log.write(baseLuck[i]+"\t|\t");
            String[] t; 
            // Equipment and skill cells are optional: when split returns null, that row's slot
            // stays null and getEquipIds or getSkillIds returns null for the enemy.
            if((t=StringUtil.split(ts[i][13],','))!=null){                 
                equipIds[i]= new byte[t.length];               
                for (byte k =0 ;k<t.length;k++){
                     equipIds[i][k] |= ( 0xff & Integer.parseInt(t[k]) );
                     Log.write(equipIds[i][k]+" , ");
                }
                Log.write("\t|\t");
            }
            rewardGold[i]=Short.parseShort(ts[i][14]); Log.write(rewardGold[i]+"\t|\t");
            if((t=StringUtil.split(ts[i][15],','))!=null){
                skillIds[i]= new short[t.length];
                for (byte k =0 ;k<t.length;k++){
                    int s_i=t[k].indexOf('&');
                    // A skill cell such as "3&5" becomes (3<<8)|5 = 773. The part before '&' fills
                    // the high byte and the part after is masked to 8 bits.
                    skillIds[i][k] |=  Integer.parseInt(t[k].substring(0,s_i))<<8; 
                    skillIds[i][k] |=  0xff&Integer.parseInt(t[k].substring(s_i+1)); 
                    Log.write(skillIds[i][k]+" , ");
                }                
                Log.write("\t|\t");
           }             
            // Drop, state and action cells are split without a null check, unlike equipment and
            // skills, so each must be present in every row.
            t = StringUtil.split(ts[i][16],',');
            dropIds[i]= new byte[t.length];
            for (byte k =0 ;k<t.length;k++){
                dropIds[i][k]=Byte.parseByte(t[k]);
                Log.write(dropIds[i][k]+" , ");
            }
            Log.write("\t|\t");        
            t = StringUtil.split(ts[i][17],',');
            stateIds[i]= new byte[t.length];
            for (byte k =0 ;k<t.length;k++){
                stateIds[i][k]=Byte.parseByte(t[k]);
                Log.write(stateIds[i][k]+" , ");
            }  
            Log.write("\t|\t");       
            t = StringUtil.split(ts[i][18],',');
            actionIds[i]= new byte[t.length];
            for (byte k =0 ;k<t.length;k++){
                actionIds[i][k]=Byte.parseByte(t[k]);
                Log.write(actionIds[i][k]+" , ");
            }             
            Log.write("\t|\t"); 
            Log.endLine();
        }        
        System.gc();
    }
    
    public static String getName(int id){        
       return names[StringUtil.findIndex(id,ids)];            
    }
   
    public final static byte getBaseLevel(int id){        
        return baseLevel[StringUtil.findIndex(id,ids)];                  
    }
            
    /**
     * Scratch accumulator shared by all the level-scaled getters; each call overwrites it, so its
     * value only means something as that call's return value.
     */
    private static int current = 0;
               
    /**
     * Experience starts at expRate and gains 10% of expRate, rounded down, for each step up to 30,
     * then 15% per step. For example, expRate 50 at level 3 gives 50+5+5 = 60. An expRate below 10
     * gains nothing from the 10% steps.
     */
    public final static int getExp(int id,byte level){
        int k = StringUtil.findIndex(id,ids);        
        current = expRate[k]; 
        for( int j = 1; j<level;j++) 
              current += ((j)<=30? expRate[k]*(10)/(100):expRate[k]*(15)/(100));
        Log.info("name:"+getName(id)+"lv:"+level+" Exp:"+current);       
        return current;
   }

   /**
    * HP adds baseHp per step for steps 1 to 10 and for steps above 20, and compounds 10% for steps
    * 11 to 20. For example, baseHp 100 at level 12 reaches 1100 after ten additions, and step 11
    * makes it 1210.
    */
   public final static int getHp(int id,byte level){
        int k = StringUtil.findIndex(id,ids);        
        current = baseHp[k]; 
        for( int j = 1; j<level;j++) 
              current = ((j)<=10||(j)>20?current+baseHp[k]:current*(110)/(100));
        return current;
    }
   
   /**
    * Same curve as getHp, driven by baseMp.
    */
   public final static int getMp(int id,byte level){
        int k = StringUtil.findIndex(id,ids);         
        current = baseMp[k]; 
        for( int j = 1; j<level;j++) 
              current = ((j)<=10||(j)>20?current+baseMp[k]:current*(110)/(100));
        return current;
    }
   
   /**
    * Attack gains 20% of the base, rounded down, per step through step 40, then a flat 5 per step.
    * For example, base 10 at level 3 gives 10+2+2 = 14.
    */
   public final static int getAttack(int id,byte level){
        int k = StringUtil.findIndex(id,ids);            
        current = baseAttack[k]; 
        for( int j = 1; j<level;j++) 
              current += ((j)<=40? baseAttack[k]*(20)/(100):5);
        Log.info("name:"+getName(id)+"lv:"+level+" damage:"+ current);
        return current;
    }
   
   /**
    * Defense gains half the base, rounded down, per step through step 40, then 5 per step. For
    * example, base 7 at level 3 gives 7+3+3 = 13.
    */
   public final static int getDefense(int id,byte level){        
       int k = StringUtil.findIndex(id,ids);            
        current = baseDefense[k]; 
        for( int j = 1; j<level;j++) 
              current +=   ((j)<=40?baseDefense[k]*(50)/(100):5);
         Log.info("name:"+getName(id)+"lv:"+level+" Defense:"+ current);
        return current;
    }
   
   /**
    * Same half-then-5 curve as getDefense, applied to baseMagic.
    */
   public final static int getMagic(int id,byte level){
       int k = StringUtil.findIndex(id,ids);             
        current = baseMagic[k]; 
        for( int j = 1; j<level;j++) 
              current +=   ((j)<=40?baseMagic[k]*(50)/(100):5);            
        return current;
    }

   /**
    * Speed follows the same half-then-5 curve.
    */
   public final static int getSpeed(int id,byte level){
         int k = StringUtil.findIndex(id,ids);      
        current = baseSpeed[k]; 
        for( int j = 1; j<level;j++) 
              current = ((j)<=40?current+baseSpeed[k]*50/(100):current+5);
        return current;
    }
   /**
    * Adds 10% of the base growth per step with no cap. For example, growth 30 at level 4 gives
    * 30+3+3+3 = 39.
    */
   public final static int getHpGrowth(int id,byte level){    
        int k = StringUtil.findIndex(id,ids);           
        current = hpGrowth[k]; 
        for( int j = 1; j<level;j++) 
              current += hpGrowth[k]*(10)/(100);
        return current;
    }
      /**
       * Same as getHpGrowth, applied to mpGrowth.
       */
      public final static int getMpGrowth(int id,byte level){    
        int k = StringUtil.findIndex(id,ids);           
        current = mpGrowth[k]; 
        for( int j = 1; j<level;j++) 
              current += mpGrowth[k]*(10)/(100);
        return current;
    }
      
    public final static short getRewardGold(int id){
        return rewardGold[StringUtil.findIndex(id,ids)];
    }  
    
    /**
     * Entries are packed as high byte then low byte; returns null when the row had no skill cell.
     */
    public final static short[] getSkillIds(int id){
        return skillIds[StringUtil.findIndex(id,ids)];
    }    
            
    public final static short getBaseLuck(int id){
        return baseLuck[StringUtil.findIndex(id,ids)];
    }     
                
    public final static byte[] getEquipIds(int id){
        return equipIds[StringUtil.findIndex(id,ids)];
    } 
    

    public final static byte[] getDropIds(int id){
        return dropIds[StringUtil.findIndex(id,ids)];
    } 
    
    public final static byte[] getStateIds(int id){
        return stateIds[StringUtil.findIndex(id,ids)];
    } 
    
    /**
     * Action slots start at at_id 4: at_id 4 reads the first entry and 5 the second.
     */
    public final static byte getActionId(int id ,int at_id){        
        return actionIds[StringUtil.findIndex(id,ids)][at_id-4];
    }    
    
}
