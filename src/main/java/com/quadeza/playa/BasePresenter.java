/*
 * Empty marker type extended by the contracts' Presenter interfaces.
 */
package com.quadeza.playa;

public interface BasePresenter {
}
