package com.alralio.thepuzz.utils;

import android.util.Log;

import java.util.Vector;

public class UtilCola<Tipo>
{
    private Vector<Tipo> elementos;	//Vector de datos a utilizar.
    /**
     * Tracks the element count separately, so it must change together with every add and remove.
     */
    private int size = 0;

    public  UtilCola()
    {
        //Creamos el espacio para los  elementos.
        elementos = new Vector<Tipo>();
    }

    //Devuelve verdadero si la cola esta vacia.
    public boolean colaVacia()
    {
    	Log.d("COLA", "El valor es " + size);
    	
        return (size == 0);
    }

    //Encola un elemento en la cola.
    public void encolar(Tipo o)
    {
        //Añadimos al final.
        elementos.add(size++, o);
        
    }

    //Desencola un elemento de la cola.
    public Tipo desencolar()
    {
        Tipo o = null;
        try
        {
            if(colaVacia())
                throw new ErrorColaVacia();

            o = elementos.get(0);
            elementos.remove(0);
            size--;
        }
        catch (ErrorColaVacia error_cola_vacia)
        {
            System.out.println("ERROR: la cola esta vac\u00ef\u00bf\u00bda");
            o = null;
        }

        return o;
    }
    
    
    public int getSize()
    {
    	return size;
    }


}
