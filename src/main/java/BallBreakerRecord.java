public class BallBreakerRecord {
	/**
	 * Record store id, filled in by readRecords; records built with the constructor leave it 0.
	 */
	public int id;
	public String user;
	public int score;
	
	/** Constructor de la clase
	 */
	public BallBreakerRecord(){}
	
	/**Constructor que inicializa los componentes de la clase
	 * @param usr Usuario
	 * @param scr Score
	 */
	public BallBreakerRecord(String usr, int scr) {
		user = usr;
		score = scr;
	}

}
