/*
 * Wraps a single CookProgram behind a getter and setter; serializing the response also writes that
 * CookProgram.
 */
package com.tellebex.android.network.responsedata;

import java.io.Serializable;

public class MealResponse implements Serializable {
    private CookProgram cook_program;

    public CookProgram getCook_program() {
        return cook_program;
    }

    public void setCook_program(CookProgram cook_program) {
        this.cook_program = cook_program;
    }
}
