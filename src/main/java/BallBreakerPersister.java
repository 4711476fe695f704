import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Stores the ranking in one record store, with each record written as a UTF string "user;score".
 */
public class BallBreakerPersister {
	
	public static final int MAX_RANKING = 5;//Cantidad maxima de records que se guardan
	private static final String RECORD_STORE = "arkapy";
	public int lastScore;
	public String usuario;
	private Vector ranking;
	
	
	/** Constructor de la clase. Se usa vector para guardar todos los records
	 */
	public BallBreakerPersister(){
		ranking = new Vector();
	}

	/** Guardamos un nuevo record en la base
	 * @param newRecord Record a guardar
	 */
	public void saveNewRecord(BallBreakerRecord newRecord) {
        ByteArrayOutputStream baos = null;
        DataOutputStream daos = null;
        RecordStore rs = null;

        try {
            rs = RecordStore.openRecordStore(RECORD_STORE, true);
            baos = new ByteArrayOutputStream();
            daos = new DataOutputStream(baos);
            
            String datos;                       
            
            // A name may contain ';': readRecords splits at the last ';'.
            datos = newRecord.user+';'+String.valueOf(newRecord.score);//El usuario se separa del score con ;
            
            daos.writeUTF(datos);
            daos.flush();
            
            byte[] b = baos.toByteArray();
            rs.addRecord(b, 0, b.length);
           
            daos.close();
            baos.close();

        } catch (RecordStoreFullException e) {
            e.printStackTrace();
        } catch (RecordStoreNotFoundException e) {
            e.printStackTrace();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                }
            }
        }
    }

	/** Eliminamos la base de datos. Se utiizara cuando tengamos que actualizar los records
	 */
    public void deleteRecordStore(){
    	try{
			RecordStore.deleteRecordStore(RECORD_STORE);
	    }catch (RecordStoreNotFoundException e){}
	    	catch (RecordStoreException e){}
    }

    /** Odenamos los records leidos. De mayor a menor
     */
    public void ordenarRecord(){
    	// Sorts in place, highest score first, by swapping any later larger score into position i.
    	for (int i=0; i < (ranking.size()-1);i++){
    		for (int j= i+1;j<ranking.size();j++){
				BallBreakerRecord old = (BallBreakerRecord)ranking.elementAt(i);
				BallBreakerRecord current = (BallBreakerRecord)ranking.elementAt(j);
				if (current.score > old.score){
					ranking.setElementAt(current,i);
					ranking.setElementAt(old,j);
				}
			}
    	}
	}	
    
    /** Leeemos todos los records y los guaradmos en el vector ranking
     */
    public void readRecords(){
		RecordStore rs = null;
		try{
		    rs = RecordStore.openRecordStore(RECORD_STORE, true);
		    ranking.removeAllElements();//Borramos todo los elementos del vector
		    RecordEnumeration re = rs.enumerateRecords(null, null, false);
		    
		    while (re.hasNextElement()) {
		    	ByteArrayInputStream bais = null;
		    	DataInputStream dais = null;
		    	BallBreakerRecord record = new BallBreakerRecord();
		    	int id = re.nextRecordId();
		    	byte[] data = rs.getRecord(id);
		    	try {
		    		bais = new ByteArrayInputStream(data);
		    		dais = new DataInputStream(bais);
		    		String datoGuardado;
		    		String datoAux;
		    		datoGuardado = dais.readUTF();
		    		record.id = id;
		    		try{
		    			int pos0 = 0; //Posicion 0 dentro del String datoGuardado
		    			int pos1 = datoGuardado.lastIndexOf(';');//Posicion donde se encuentra el ultimo ;
		    			
		    			datoAux = datoGuardado.substring(pos0,pos1);//El nombre estara desde la posicion cero del String hasta la posicion del ;
		    			// A score that cannot be parsed becomes 0, but the record is still added.
		    			record.score = Integer.parseInt(datoGuardado.substring(pos1+1, datoGuardado.length()));//El score se encontrara desde la posicion 1 despues de ; y hasta el final del String
		    			record.user = datoAux;
		    		}catch (NumberFormatException nfe){
						record.score = 0;//Si no se encontro el score es 0
					}
		    		dais.close();
		    		bais.close();
		    		ranking.addElement(record);//Se guarda el record en el vector ranking
		    	} catch (IOException ioe) {
		    	} finally {
		    		try {
		    			if (dais != null) {
		    				dais.close();
		    			}
		    			if (bais != null) {
		    				bais.close();
		    			}
		    		} catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }// fin del while
            re.destroy();

        } catch (RecordStoreFullException e) {
            e.printStackTrace();
        } catch (RecordStoreNotFoundException e) {
            e.printStackTrace();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        } finally {
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (RecordStoreNotOpenException e) {
                    e.printStackTrace();
                } catch (RecordStoreException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Vemos el puesto que le toca al plyaer en el record
     *  0 Primero, 1 Segundo, etc.
     * @return Posicion que ocuparia lastScore en el ranking ordenado
     */
    public int dignoDeRanking(){

		int ordinal;
		readRecords();
		ordenarRecord();
		
		// Scans from the lowest score upward and stops at the first score strictly greater.
		// Example: with [50,30,10] and lastScore 30 it stops at index 0, so it returns 1 and the
		// new score goes ahead of the existing 30. An empty ranking gives 0.
		for (ordinal = ranking.size()-1;ordinal >= 0 ; ordinal--){

			BallBreakerRecord rec = (BallBreakerRecord)ranking.elementAt(ordinal);

			if (lastScore < rec.score){

				break;
			}
		}

		ordinal ++;
		
		return ordinal;
	}//Fin DignoDeRanking

    /** Guardamos el nuevo record en la base de datos junto a los mejores
     */
    public void save(){
		
		readRecords();
		ordenarRecord();
					
		BallBreakerRecord record = new BallBreakerRecord(usuario,lastScore);//Creamos el nuevo record
		int ordinal = dignoDeRanking();
		
		// The whole store is deleted and rewritten in order, keeping only the first MAX_RANKING
		// entries.
		if (ordinal >= 0){
			if (ordinal >= 0 && ordinal < ranking.size() )//Y lo guardamos
				ranking.insertElementAt(record,ordinal);
			else	
				ranking.addElement(record);
			deleteRecordStore();
			for (int i=0; i< ranking.size() && i < MAX_RANKING; i++)
				saveNewRecord((BallBreakerRecord)ranking.elementAt(i));//Luego guardamos el resto de lo records
			
		}

	}
	
    /** Devolemos el vector con todos los records
     * @return Vector que contiene todos los records
     */
	public Vector getRanking(){
		readRecords();
		ordenarRecord();
		return ranking;
	}
}
