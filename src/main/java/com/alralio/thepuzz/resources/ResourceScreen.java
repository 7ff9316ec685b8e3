/*
 * Tracks the play grid in two parallel arrays indexed [x][y]: one holds integer occupancy codes
 * and the other holds the graphic object in each cell. A move slides an object from its pixel
 * position along a row or column while the next cells are empty. It then clears the starting cell,
 * writes the object's value into the landing cell, and returns the landing pixel position with the
 * landing cell and the next cell. Cell (0,0) is filled at construction, and the leftward and
 * upward scans stop before it.
 */
package com.alralio.thepuzz.resources;

import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsDirections;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.graphics.GraphicObjectGenericGame;
import com.alralio.thepuzz.utils.UtilCells;

public class ResourceScreen {
	private ActivityGamePlaying activity;
	
	private int[][] screen;
	private GraphicObjectGenericGame[][] objetos;
	
	public ResourceScreen(ActivityGamePlaying activity){
		this.activity = activity;
		this.screen = new int[ConstantsGeneric.NUM_CELDAS_X][ConstantsGeneric.NUM_CELDAS_Y]; 
		
		this.objetos = new GraphicObjectGenericGame[ConstantsGeneric.NUM_CELDAS_X][ConstantsGeneric.NUM_CELDAS_Y]; 
		
		//inicializo
		for(int i=0;i<ConstantsGeneric.NUM_CELDAS_Y;i++){
			for(int j=0;j<ConstantsGeneric.NUM_CELDAS_X;j++){
				// Every cell starts with the empty code from UtilCells.
				this.screen[j][i]=UtilCells.getValueCeldaEmpty();
			}
		}
		//la celda 0,0 queda siempre ocupada
		this.screen[0][0]=9;
	}
	
	public void initializeKids(){
		// Marks the object manager as placing, then dequeues up to 20 queued items and initializes
		// the matching background item with the loop index.
		this.activity.getObjetos().setColocando(true);
		
		for(int i=0;i<20;i++){
			if(!this.activity.getCola().colaVacia()){
				this.activity.getBackgroundGame().getBackgroundItem(this.activity.getCola().desencolar()).initialize(i);
			}
		}
	}
	
	/**
	 * RIGHT scans increasing x and any other direction scans decreasing x; celdaX stays at the
	 * origin if the neighbour is blocked. Example: from column 2 moving right, with columns 3 and
	 * 4 empty and 5 occupied, celdaX becomes 4 and celda2 becomes 5.
	 */
	public ResourceObjetoScreenData getNextX(float x, float y, int valor, ConstantsDirections direction){
		int celdaXOrig = UtilCells.getCeldaX(x);
		int celdaYOrig = UtilCells.getCeldaY(y);
		int celdaX = celdaXOrig;
		int celda2=0;
		ResourceObjetoScreenData data = null;
		int tempx;
		if(direction==ConstantsDirections.RIGHT){
			// The bound test comes before the array read, so the scan stops at the right edge.
			for(tempx = celdaXOrig+1; tempx<ConstantsGeneric.NUM_CELDAS_X && UtilCells.isValueCeldaEmpty(this.screen[tempx][celdaYOrig]); tempx++){
				celdaX=tempx;				
			}	
			celda2 = celdaX+1;
		} else {
			// The scan also stops at column 0 on row 0, because that cell stays occupied.
			for(tempx = celdaXOrig-1; tempx>=0 && UtilCells.isValueCeldaEmpty(this.screen[tempx][celdaYOrig]) && !(tempx==0 && celdaYOrig==0); tempx--){
				celdaX=tempx;				
			}
			celda2 = celdaX-1;
		}
		
		
		// The origin is cleared only after the scan. When the object cannot move, the origin is
		// cleared here and then written again with valor below.
		this.borraCelda(celdaXOrig, celdaYOrig);
		
		// Returns null when the landing column falls outside the grid.
		if(celdaX>=0 && celdaX<this.screen.length && celdaYOrig<this.screen[celdaX].length){
			this.screen[celdaX][celdaYOrig]=valor;
			data = new ResourceObjetoScreenData(UtilCells.getPosByCeldaX(celdaX), celdaX, celdaYOrig, celda2, celdaYOrig);
		}
		return data;
	}
	
	/**
	 * Works like getNextX along the column: DOWN scans increasing y, any other direction scans
	 * decreasing y, and the position comes from the landing row.
	 */
	public ResourceObjetoScreenData getNextY(float x, float y, int valor, ConstantsDirections direction){
		int celdaXOrig = UtilCells.getCeldaX(x);
		int celdaYOrig = UtilCells.getCeldaY(y);
		int celdaY = celdaYOrig;
		int celda2=0;
		ResourceObjetoScreenData data = null;
		int tempy;		
		
		
		if(direction==ConstantsDirections.DOWN){
			for(tempy = celdaYOrig+1; tempy<ConstantsGeneric.NUM_CELDAS_Y && celdaXOrig>=0 && tempy>=0 && UtilCells.isValueCeldaEmpty(this.screen[celdaXOrig][tempy]); tempy++){
				celdaY=tempy;		
			}
			celda2 = celdaY+1;
		} else {
			for(tempy = celdaYOrig-1; tempy>=0 && celdaXOrig>=0 && tempy>=0 && UtilCells.isValueCeldaEmpty(this.screen[celdaXOrig][tempy]) && !(tempy==0 && celdaXOrig==0); tempy--){
				celdaY=tempy;				
			}
			celda2 = celdaY-1;
		}
		
		this.borraCelda(celdaXOrig, celdaYOrig);
		// Returns null when either index is negative.
		if(celdaXOrig>=0 && celdaY>=0){
			this.screen[celdaXOrig][celdaY]=valor;
			data = new ResourceObjetoScreenData(UtilCells.getPosByCeldaY(celdaY), celdaXOrig, celdaY, celdaXOrig, celda2);
		}
		return data;
	}
	public void setValue(int x, int y, int value){
		if(x>=0 && y>=0){
			this.screen[x][y] = value;
		}
	}

	public void borraCelda(int x, int y){
		if(x>=0 && y>=0){
			this.screen[x][y]=UtilCells.getValueCeldaEmpty();
		}
	}
	
	public void borraCeldaByPixel(int x, int y){
		this.borraCelda(UtilCells.getCeldaX(x), UtilCells.getCeldaY(y));
	}
	
	/**
	 * Lists rows with y in the outer loop and x in the inner loop, writing V for empty cells and
	 * the stored code otherwise, with one line per row.
	 */
	public String getTexto(){
		String texto = "";
		String celd=""; 
		for(int y=0; y<ConstantsGeneric.NUM_CELDAS_Y; y++){
			for(int x=0; x<ConstantsGeneric.NUM_CELDAS_X; x++){
				if(UtilCells.isValueCeldaEmpty(this.screen[x][y])){
					celd="V ";
				}else{
					celd=this.screen[x][y]+" ";
				}
				texto+=celd;
			}
			texto+="\n";
		}
		return texto;
	}

	public GraphicObjectGenericGame getObjeto(int celdaX, int celdaY) {
		return this.objetos[celdaX][celdaY];
	}

	public void setObjeto(int celdaX, int celdaY, GraphicObjectGenericGame objeto) {
		// The bounds are taken from screen, which has the same dimensions as objetos.
		if(celdaX>=0 && celdaY>=0 && celdaX< this.screen.length && celdaY<this.screen[0].length){
			this.objetos[celdaX][celdaY] = objeto;
		}
	}

	/**
	 * Out-of-range coordinates return 0.
	 */
	public int getValue(int x, int y) {
		int valor = 0;
		if(x>=0 && y>=0 && x< this.screen.length && y<this.screen[x].length){
			valor = this.screen[x][y];
		}
		return valor;
	}

	/**
	 * Returns the live array, so writes through it change the grid directly.
	 */
	public int[][] getScreen() {
		return this.screen;
	}
	
	
	
	
	
}
