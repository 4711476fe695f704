/**
 * Integer trigonometry table scaled by 1000, which avoids floating point.
 */
public class Mate {
	
	
	/** Obtenemos el valor de la funcion trigonometrica seno del un angulo. Esta multiplicado por 1000
	 * @param grados Angulo en grados, multiplo de 5 entre -70 y 70
	 * @return Seno multiplicado por 1000, 0 si el angulo no esta en la tabla
	 */
	public static int getSeno(int grados){
		// Example: getSeno(30) returns 500, that is 0.5 × 1000. Callers divide by 1000 after
		// multiplying.
		switch(grados){
			case -70:return -940;
			case -65:return -907;
			case -60:return -867;
			case -55:return -820;
			case -50:return -767;
			case -45:return -708 ;
			case -40:return -643;
			case -35:return -574;
			case -30:return -500;
			case -25:return -423;
			case -20:return -343;
			case -15:return -259;
			case -10:return -174;
			case -5:return -88;
			case 0:return   0;
			case 5:return 88;
			case 10:return 174;
			case 15:return 259;
			case 20:return 343;
			case 25:return 423;
			case 30:return 500;
			case 35:return 574;
			case 40:return 643;
			case 45:return 708;
			case 50:return 767;
			case 55:return 820;
			case 60:return 867;
			case 65:return 907;
			case 70:return 940;
			
		}
		// An angle outside the table, or one that is not a multiple of 5, gives 0.
		return 0;
	}
	
	
	/** Obtenemos el valor de la funcion trigonometrica coseno del un angulo. Esta multiplicado por 1000
	 * @param grados Angulo en grados, multiplo de 5 entre -70 y 70
	 * @return Coseno multiplicado por 1000, 0 si el angulo no esta en la tabla
	 */
	public static int getCoseno(int grados){
		switch(grados){
			case -70:return 343;
			case -65:return 423;
			case -60:return 500;
			case -55:return 575;
			case -50:return 643;
			case -45:return 708;
			case -40:return 767;
			case -35:return 820 ;
			case -30:return 867;
			case -25:return 907;
			case -20:return 940;
			case -15:return 966;
			case -10:return 985;
			case -5:return 997;
			case 0:return   1000;
			case 5:return 997;
			case 10:return 985;
			case 15:return 966;
			case 20:return 940;
			case 25:return 907;
			case 30:return 867;
			case 35:return 820;
			case 40:return 767;
			case 45:return 708;
			case 50:return 643;
			case 55:return 575;
			case 60:return 500;
			case 65:return 423;
			case 70:return 343;
			
		}
		// An unsupported angle gives 0 here too, not 1000, so a speed multiplied by it drops to
		// zero.
		return 0;
	}


}
