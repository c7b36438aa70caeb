/*
 * Callback for showing an error as a dialog or a message as a toast, each in an int form and a
 * String form.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

public interface IMessageListener {

    void onDialogError(int message);
    void onDialogError(String errorMessage);
    void onToastMessage(int message);
    void onToastMessage(String errorMessage);
}
