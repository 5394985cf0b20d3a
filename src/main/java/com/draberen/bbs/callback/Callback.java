/*
 * Empty marker interface: it declares no methods, so any class can implement it.
 */
package com.draberen.bbs.callback;

public abstract interface Callback
{
}
