import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.List;

/**
 * Read-only list of stored records, numbered from 1 in descending score order.
 */
public class BallBreakerRanking extends List{
	private BallBreakerPersister persister;
	public BallBreaker midlet;
	
	/** Constructor de la clase
	 * @param persister Ranking del juego
	 * @param midlet Para usar el comando de menu general
	 */
	public BallBreakerRanking(BallBreakerPersister persister, BallBreaker midlet) {
		super("", Choice.IMPLICIT);
		this.persister = persister;
		this.midlet = midlet;
		
	}
	
	/** Metodo que carga los records guardados
	 */
	public void cargar(){
		Vector datos = persister.getRanking();//Vector con todos los records guardados
		// The position shown is the index plus one, so the top record reads "1 - ...".
		for (int i=0; i< datos.size(); i++){		
			BallBreakerRecord r = (BallBreakerRecord)datos.elementAt(i);	
			append((i+1)+" - "+r.user+" - "+r.score,null);//Mostramos nombre y puntaje
		}
	}

}//Fin clase
