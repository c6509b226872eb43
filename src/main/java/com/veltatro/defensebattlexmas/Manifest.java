/*
 * Empty final class in the app package with no members.
 */
package com.veltatro.defensebattlexmas;

public final class Manifest {
}
