/*
 * Stand-in for the Play services class zzaj (outside code, not served as a jar): only the
 * declarations that this project's round classes use, its int state fields and the round
 * interface zza. It holds no cipher logic and decodes nothing.
 */
package com.google.android.gms.internal;

final class zzaj {
    int zzjZ;
    int zzkA, zzkB, zzkC, zzkD, zzkE, zzkF, zzkG, zzkH, zzkI, zzkJ, zzkK, zzkL, zzkM,
        zzkN, zzkO, zzkP, zzkQ, zzkR, zzkS, zzkT, zzkU, zzkV, zzkW, zzkX, zzkY, zzkZ;
    int zzka, zzkb, zzkc, zzkd, zzke, zzkf, zzkg, zzkh, zzki, zzkj, zzkk, zzkl, zzkm,
        zzkn, zzko, zzkp, zzkq, zzkr, zzks, zzkt, zzku, zzkv, zzkw, zzkx, zzky, zzkz;
    int zzlA, zzlB, zzlC, zzlD, zzlE, zzlF, zzlG, zzlH, zzlI, zzlJ, zzlK, zzlL, zzlM,
        zzlN, zzlO, zzlP, zzlQ, zzlR, zzlS, zzlT, zzlU, zzlV, zzlW, zzlX, zzlY, zzlZ;
    int zzla, zzlb, zzlc, zzld, zzle, zzlf, zzlg, zzlh, zzli, zzlj, zzlk, zzll, zzlm,
        zzln, zzlo, zzlp, zzlq, zzlr, zzls, zzlt, zzlu, zzlv, zzlw, zzlx, zzly, zzlz;
    int zzmA, zzmB, zzmC, zzmD, zzmE, zzmF, zzmG, zzmH, zzmI, zzmJ, zzmK, zzmL, zzmM,
        zzmN, zzmO, zzmP, zzmQ, zzmR, zzmS, zzmT, zzmU, zzmV, zzmW, zzmX, zzmY, zzmZ;
    int zzma, zzmb, zzmc, zzmd, zzme, zzmf, zzmg, zzmh, zzmi, zzmj, zzmk, zzml, zzmm,
        zzmn, zzmo, zzmp, zzmq, zzmr, zzms, zzmt, zzmu, zzmv, zzmw, zzmx, zzmy, zzmz;
    int zznA, zznB, zznC, zznD, zznE, zznF, zznG, zznH, zznI, zznJ, zznK, zznL;
    int zzna, zznb, zznc, zznd, zzne, zznf, zzng, zznh, zzni, zznj, zznk, zznl, zznm,
        zznn, zzno, zznp, zznq, zznr, zzns, zznt, zznu, zznv, zznw, zznx, zzny, zznz;

    interface zza {
        void zzc(byte[] a, byte[] b);
    }
}
