/*
 * Loads two lookup tables from the resource "/b/2". The "colors" section maps text color names to
 * values parsed from hexadecimal. The "spx" section holds rows of names with their first column
 * dropped. load must run before any getter, since both tables start out null.
 */
package unnamed;

import com.molyfun.engine._main.TheInnOfJustice;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

public final class TextColorTable {
    
    private TextColorTable(){};
    
    private static Hashtable colorMap;   
       
    private static String[][] spxTable = null;    
    
    public static void load(){            
       
        colorMap = new Hashtable();               
            
        String s=null;        
     
        try {
            s = StringUtil.readResource("/b/2");
        }catch(IOException e){
            Log.info("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<"+e);          
            Log.info("@<com.molyfun.engine._datapool.DataTable.initialize> loadFile");
            e.printStackTrace(); Log.endLine();
               if (!Config.showErrorAlert || !Config.debugMode) {
                    Alert alert = new Alert(e.toString() ,"@<com.molyfun.engine._datapool.DataTable.initialize> loadFile 出现异常!" ,  null , AlertType.ERROR  );
                    alert.setTimeout(Alert.FOREVER);
                    TheInnOfJustice.getDisplay().setCurrent(alert);}                        
        } 
        String constant_line = StringUtil.extractSection(s,"colors");
        String[][] table_item = StringUtil.parseTable(constant_line , '=','|');     
        String name,remarks;
        Integer color = null; 
        // Each row is name, hexadecimal color and remarks; for example, "FF0000" parses to
        // 16711680. A repeated name keeps the color from the later row.
        for (int i = 0; i < table_item.length; i++) {
            name = table_item[i][0];     
            color = Integer.valueOf(table_item[i][1],16);
            remarks = table_item[i][2]; 
             Log.info(name+":"+Integer.toHexString(color.intValue()) +":"+ remarks );
            colorMap.put( name,color );
        } 
        Log.info("全局文本色标加载解析完毕");
        
        constant_line = StringUtil.extractSection(s,"spx");        
    	table_item = StringUtil.parseTable(constant_line , '=' , '|' );
    	spxTable = new String[table_item.length][];
    	// Column 0 of each spx row is dropped, so spxTable[i][0] holds the second cell of source
    	// row i.
    	for(byte i=0;i<spxTable.length;i++)	{
            spxTable[i] = new String[table_item[i].length - 1];
            for(byte j=0;j<spxTable[i].length;j++)  	
                spxTable[i][j] = table_item[i][j+1];	
    	}   
        Log.info("精灵动编文件名与ID匹配表读取完毕");    
         System.gc();         
    }   
    
    /**
     * The char is looked up as a one-character string, and -1 means no such color.
     */
    public static int getColor(char key){
          if(colorMap.containsKey(key+"")){ return ((Integer)colorMap.get(key+"")).intValue(); } else return -1;         
    }        
     
    public static int getColor(String key){
         if(colorMap.containsKey(key)){return ((Integer)colorMap.get(key)).intValue();} else return -1;         
    }      
   
    /**
     * Rows are offset by one: ID 0 reads row 1 and ID -1 reads row 0.
     */
    public static String getSpxName(final byte ID){
    	return  spxTable[ID+1][0];
    }  
    
    public static String[] getSpxRow(final byte ID){
    	return  spxTable[ID+1];
    }      
}
