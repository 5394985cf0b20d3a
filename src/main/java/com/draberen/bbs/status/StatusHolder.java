/*
 * Wraps one int status fixed at construction; the constructor always overwrites the field's
 * default 0.
 */
package com.draberen.bbs.status;

public class StatusHolder {
    private int status = 0;

    public StatusHolder(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }
}
