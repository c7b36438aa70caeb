/*
 * Contract for a fragment that reloads its shown data on request.
 */
package ru.norlevex.AutoGRAPHDroid.fragments;

public interface IUpdateFragment {
	/**
	 * Обновляет кадр
	 */
	public void update();
}
