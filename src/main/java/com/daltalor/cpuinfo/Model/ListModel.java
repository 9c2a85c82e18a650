/*
 * Holds one list row as two strings; the fragments pass a label from string resources first and
 * the value to display second.
 */
package com.daltalor.cpuinfo.Model;

public class ListModel {
    private  String TieuDe , GiaTri;

    public  String getTieuDe() {
        return TieuDe;
    }

    public  void setTieuDe(String tieuDe) {
        this.TieuDe = tieuDe;
    }

    public  String getGiaTri() {
        return GiaTri;
    }

    public  void setGiaTri(String giaTri) {
        this.GiaTri = giaTri;
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public ListModel(){

    }
    public ListModel(String tieude, String giatri){
        this.TieuDe = tieude;
        this.GiaTri = giatri;
    }
}
