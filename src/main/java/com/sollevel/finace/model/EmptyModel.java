/*
 * Model with no fields or methods; it carries no data.
 */
package com.sollevel.finace.model;

public class EmptyModel {
}
