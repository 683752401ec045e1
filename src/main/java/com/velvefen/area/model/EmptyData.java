/*
 * Declares a class with no fields or methods, so an instance carries no data.
 */
package com.velvefen.area.model;

public class EmptyData {
}
