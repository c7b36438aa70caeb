/*
 * Empty common supertype that lets Car and CarGroup share one result list type, as in
 * IAsyncTaskListener<CarBase>.
 */
package ru.norlevex.AutoGRAPHDroid.Domain;

public class CarBase {
}
