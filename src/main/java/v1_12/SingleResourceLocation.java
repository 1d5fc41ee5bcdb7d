/*
 * Wraps one nf built from the given string and returns it both as the default and for every frame
 * index.
 */
package v1_12;

import net.labymod.user.cosmetic.custom.AnimatedResourceLocation;

import unnamed.nf;

public class SingleResourceLocation extends AnimatedResourceLocation {

    private nf loc;

    public SingleResourceLocation(String res) {
        super(res);

        this.loc = new nf(res);
    }

    public nf getDefault() {
        return this.loc;
    }

    public nf get(int frame) {
        return this.loc;
    }
}
