/*
 * Runs one fixed network of AND, OR, XOR and AND-NOT gates over word fields of the zzaj instance
 * it wraps. It reads those fields and writes the results back into them. No shift, rotation or
 * arithmetic appears, so bit i of every result depends only on bit i of the operands, and each bit
 * lane runs as a separate copy of the same Boolean circuit. The class keeps no state of its own:
 * zzc reads whatever values zzaj holds on entry, reuses many fields as temporaries, and leaves
 * updated words behind. The order of statements is the algorithm, because most fields are
 * overwritten several times and each read sees only the latest write.
 */
package com.google.android.gms.internal;

/**
 * Implements zzaj.zza with a single step that mutates the wrapped zzaj, so its results depend on
 * the values that zzaj holds when zzc is called.
 */
final class zzaj$zzc
  implements zzaj.zza
{
  /**
   * The only link to the state: every operand and every destination in zzc is a field reached
   * through this reference. The reference is final, so one instance always works on the same zzaj.
   */
  final zzaj zznN;

  /**
   * Stores the given zzaj without checking it. A null argument is accepted here, but zzc would
   * then throw a NullPointerException on its first field access.
   */
  zzaj$zzc(zzaj cipher)
  {
    zznN = cipher;
  }

  // Advances the outer cipher's bitsliced state words in place; the byte arrays are not read or written.
  @Override
  public final void zzc(byte[] input, byte[] output)
  {
    // These four words read only zzkW and zzkG, which zzc never assigns, so they depend solely on
    // entry values. With zzkW = 1010 and zzkG = 1100 in the low bits, zzmg = 1000, zzlM = 0100 and
    // zzlD = 1110.
    zznN.zzmg = zznN.zzkW & zznN.zzkG;
    zznN.zzlM = zznN.zzkG & ~zznN.zzkW;
    // zzkG & ~(zzkG & ~zzkW) reduces to zzkG & zzkW, so zzlp starts equal to zzmg; in the example,
    // 1100 & ~0100 = 1000. Both fields are rewritten from zzkO further down and do not stay equal.
    zznN.zzlp = zznN.zzkG & ~zznN.zzlM;
    zznN.zzlD = zznN.zzkW | zznN.zzkG;
    // The XOR chain through zzlW, zzlO and zzlw folds the entry value of zzkn into several words.
    // zzkn itself is updated much later from zzlJ, so moving that update above this read would
    // change every result built on it.
    zznN.zzlW = zznN.zzlW ^ zznN.zzkn;
    zznN.zzlO = zznN.zzlW ^ zznN.zzlO;
    zznN.zzlw = zznN.zzlO ^ zznN.zzlw;
    // AND-NOT clears in zzlw every bit that is set in zzkf. zzkf still holds its entry value here
    // and keeps it until it is reassigned from zzml in the zzkQ block.
    zznN.zzlw = zznN.zzlw & ~zznN.zzkf;
    zznN.zzlw = zznN.zzlm ^ zznN.zzlw;
    zznN.zzkY = zznN.zzlw ^ zznN.zzkY;
    zznN.zzlI = zznN.zzlW ^ zznN.zzlI;
    zznN.zzmE = zznN.zzlI ^ zznN.zzmE;
    zznN.zzlv = zznN.zzmE ^ zznN.zzlv;
    // zzkC is updated by XOR, which flips its old value in each bit set in zzlv. From this point
    // every read of zzkC sees the updated word, including its many pairings with zzke and zzku
    // below.
    zznN.zzkC = zznN.zzlv ^ zznN.zzkC;
    // The old zzlv value has just been used by the zzkC update and is now replaced with zzkC &
    // ~zzla. Swapping these two statements would feed the new zzlv into zzkC instead.
    zznN.zzlv = zznN.zzkC & ~zznN.zzla;
    // Reads the entry value of zzlz before overwriting it. That value is consumed when zzmJ is
    // formed, before zzlz is reused for the zzkZ ^ zzkf words.
    zznN.zzlz = zznN.zzkm & ~zznN.zzlz;
    zznN.zzlz = zznN.zzlN ^ zznN.zzlz;
    zznN.zzlN = zznN.zzmH & ~zznN.zzkm;
    zznN.zzlN = zznN.zzlC ^ zznN.zzlN;
    // AND with zzkK clears every lane where zzkK is 0, so zzlN keeps the zzlC ^ zzlN combination
    // only in lanes that zzkK selects. The same zzkK mask recurs for zzlC and zzmJ.
    zznN.zzlN = zznN.zzkK & zznN.zzlN;
    zznN.zzmx = zznN.zzkm & ~zznN.zzmx;
    zznN.zzmx = zznN.zzmC ^ zznN.zzmx;
    zznN.zzlC = zznN.zzkm & zznN.zzlC;
    zznN.zzlC = zznN.zzly ^ zznN.zzlC;
    zznN.zzlC = zznN.zzkK & zznN.zzlC;
    zznN.zzmy = zznN.zzkm & zznN.zzmy;
    zznN.zzmy = zznN.zzlE ^ zznN.zzmy;
    zznN.zzlC = zznN.zzmy ^ zznN.zzlC;
    // zzmy and zzlC are both taken from the same zzlC, so the OR must run before the AND replaces
    // zzlC. With zzlg = 0110 and zzlC = 0011, zzmy = 0111 and zzlC becomes 0010.
    zznN.zzmy = zznN.zzlg | zznN.zzlC;
    zznN.zzlC = zznN.zzlg & zznN.zzlC;
    zznN.zzmJ = zznN.zzkm & ~zznN.zzmJ;
    zznN.zzmJ = zznN.zzmI ^ zznN.zzmJ;
    zznN.zzlN = zznN.zzmJ ^ zznN.zzlN;
    zznN.zzmJ = zznN.zzkm & ~zznN.zzmF;
    zznN.zzmJ = zznN.zzmw ^ zznN.zzmJ;
    zznN.zzmJ = zznN.zzkK & ~zznN.zzmJ;
    zznN.zzmJ = zznN.zzlz ^ zznN.zzmJ;
    zznN.zzlz = zznN.zzmJ & ~zznN.zzlg;
    zznN.zzlz = zznN.zzlN ^ zznN.zzlz;
    // zzkZ receives the XOR of a mask built from zzmJ, zzlN and zzlg. Up to the zzke update, this
    // new zzkZ is combined with zzkf, zzkR and zzkB, and those three still hold their entry
    // values.
    zznN.zzkZ = zznN.zzlz ^ zznN.zzkZ;
    // zzlz serves as scratch three times in a row. First zzkZ ^ zzkf feeds zzlJ, then zzkZ | zzkf
    // overwrites it for the zzmw chain, and later zzkZ & ~zzkf replaces it again. Each value must
    // be read before the next assignment.
    zznN.zzlz = zznN.zzkZ ^ zznN.zzkf;
    zznN.zzlJ = zznN.zzlz ^ zznN.zzlJ;
    zznN.zzlz = zznN.zzkZ | zznN.zzkf;
    zznN.zzmw = zznN.zzkR & ~zznN.zzlz;
    zznN.zzmw = zznN.zzkB & ~zznN.zzmw;
    zznN.zzmw = zznN.zzlr ^ zznN.zzmw;
    zznN.zzmI = zznN.zzkZ ^ zznN.zzkR;
    zznN.zzlE = zznN.zzkf & ~zznN.zzkZ;
    zznN.zzly = zznN.zzlE & ~zznN.zzkB;
    zznN.zzly = zznN.zzlh & zznN.zzly;
    zznN.zzlt = zznN.zzlE ^ zznN.zzlt;
    zznN.zzmC = zznN.zzkR & zznN.zzlE;
    zznN.zzmE = zznN.zzkR & ~zznN.zzlE;
    zznN.zzmo = zznN.zzmE ^ zznN.zzmo;
    zznN.zzmo = zznN.zzlh & ~zznN.zzmo;
    zznN.zzmo = zznN.zzmw ^ zznN.zzmo;
    // zzmw and zzlE both become zzkR & zzlE. The right side is evaluated before the store, so the
    // second statement reads the zzlE set just before, and the two copies then follow separate
    // chains.
    zznN.zzmw = zznN.zzkR & zznN.zzlE;
    zznN.zzlE = zznN.zzkR & zznN.zzlE;
    zznN.zzmE = zznN.zzkZ & zznN.zzkf;
    zznN.zzmw = zznN.zzmE ^ zznN.zzmw;
    zznN.zzmw = zznN.zzmw & ~zznN.zzkB;
    zznN.zzlI = zznN.zzkR & zznN.zzmE;
    zznN.zzlI = zznN.zzlz ^ zznN.zzlI;
    zznN.zzlI = zznN.zzkB | zznN.zzlI;
    zznN.zzlI = zznN.zzlr ^ zznN.zzlI;
    zznN.zzmE = zznN.zzkR & zznN.zzmE;
    zznN.zzmE = zznN.zzkZ ^ zznN.zzmE;
    zznN.zzmE = zznN.zzkB | zznN.zzmE;
    zznN.zzmE = zznN.zzmD ^ zznN.zzmE;
    zznN.zzmE = zznN.zzlh & ~zznN.zzmE;
    zznN.zzmd = zznN.zzkZ ^ zznN.zzmd;
    zznN.zzmD = zznN.zzmd & ~zznN.zzkB;
    zznN.zzmD = zznN.zzlh & zznN.zzmD;
    // zzlr is overwritten only after its entry value has been read by the zzmw and zzlI chains
    // above.
    zznN.zzlr = zznN.zzmd & ~zznN.zzkB;
    zznN.zzlz = zznN.zzkZ & ~zznN.zzkf;
    zznN.zzlW = zznN.zzkf | zznN.zzlz;
    zznN.zzmC = zznN.zzlW ^ zznN.zzmC;
    zznN.zzlr = zznN.zzmC ^ zznN.zzlr;
    zznN.zzlr = zznN.zzlh & zznN.zzlr;
    zznN.zzlr = zznN.zzlI ^ zznN.zzlr;
    zznN.zzlI = zznN.zzlW & ~zznN.zzkB;
    zznN.zzlI = zznN.zzmI ^ zznN.zzlI;
    zznN.zzmE = zznN.zzlI ^ zznN.zzmE;
    zznN.zzlA = zznN.zzlW ^ zznN.zzlA;
    zznN.zzlA = zznN.zzlh & ~zznN.zzlA;
    zznN.zzlA = zznN.zzlt ^ zznN.zzlA;
    // zzkJ masks the zzlA result. zzkJ keeps its entry value for this mask and for the zzly, zzlP
    // and zzmD masks below, and it is replaced only inside the zzle block.
    zznN.zzlA = zznN.zzkJ & ~zznN.zzlA;
    zznN.zzlW = zznN.zzkR & zznN.zzlW;
    zznN.zzlW = zznN.zzkB & zznN.zzlW;
    zznN.zzlW = zznN.zzmI ^ zznN.zzlW;
    zznN.zzly = zznN.zzlW ^ zznN.zzly;
    zznN.zzly = zznN.zzkJ & zznN.zzly;
    zznN.zzly = zznN.zzmo ^ zznN.zzly;
    // zzke is the next word updated by XOR, and the words that follow are the two-input
    // combinations of zzkY and zzke.
    zznN.zzke = zznN.zzly ^ zznN.zzke;
    // With zzkY = 1100 and zzke = 1010, the combinations are zzly = 0100, zzmo = 1110, zzlW = 0100
    // (equal to zzly, since (zzke | zzkY) & ~zzke = zzkY & ~zzke), zzmI = 0110, zzlt = 1000 and
    // zzlI = 0010.
    zznN.zzly = zznN.zzkY & ~zznN.zzke;
    zznN.zzmo = zznN.zzke | zznN.zzkY;
    zznN.zzlW = zznN.zzmo & ~zznN.zzke;
    zznN.zzmI = zznN.zzkY ^ zznN.zzke;
    zznN.zzlt = zznN.zzkY & zznN.zzke;
    zznN.zzlI = zznN.zzke & ~zznN.zzlt;
    // zzmC and zzlm hold the same expression, zzkC & ~zzke. zzmC is later extended by XOR once
    // zzku is known, while zzlm is not read again in zzc.
    zznN.zzmC = zznN.zzkC & ~zznN.zzke;
    zznN.zzlw = zznN.zzke | zznN.zzkC;
    zznN.zzlm = zznN.zzkC & ~zznN.zzke;
    zznN.zzlO = zznN.zzkR & ~zznN.zzlz;
    zznN.zzmw = zznN.zzlO ^ zznN.zzmw;
    zznN.zzlP = zznN.zzmw ^ zznN.zzlP;
    zznN.zzlP = zznN.zzkJ & ~zznN.zzlP;
    zznN.zzlP = zznN.zzmE ^ zznN.zzlP;
    // zzkq is updated from zzlP. From here on it joins zzki and zzka in the final block, where it
    // is ORed and AND-NOTed against them.
    zznN.zzkq = zznN.zzlP ^ zznN.zzkq;
    zznN.zzlE = zznN.zzlz ^ zznN.zzlE;
    zznN.zzlE = zznN.zzkB & zznN.zzlE;
    zznN.zzlE = zznN.zzmd ^ zznN.zzlE;
    zznN.zzmD = zznN.zzlE ^ zznN.zzmD;
    zznN.zzmD = zznN.zzkJ & ~zznN.zzmD;
    zznN.zzmD = zznN.zzlr ^ zznN.zzmD;
    // zzkc is updated, then split by zzkI, which zzc never assigns. zzmD and zzlr both become zzkc
    // & ~zzkI, and zzlE becomes zzkc & zzkI. With zzkc = 1100 and zzkI = 1010, these are 0100,
    // 0100 and 1000.
    zznN.zzkc = zznN.zzmD ^ zznN.zzkc;
    zznN.zzmD = zznN.zzkc & ~zznN.zzkI;
    zznN.zzlr = zznN.zzkc & ~zznN.zzkI;
    zznN.zzlE = zznN.zzkc & zznN.zzkI;
    zznN.zzmd = zznN.zzkR & zznN.zzlz;
    zznN.zzmd = zznN.zzlz ^ zznN.zzmd;
    zznN.zzmd = zznN.zzkB & zznN.zzmd;
    zznN.zzmd = zznN.zzlh & ~zznN.zzmd;
    zznN.zzmd = zznN.zzlJ ^ zznN.zzmd;
    zznN.zzlA = zznN.zzmd ^ zznN.zzlA;
    // The new zzkw later masks the words derived from zzkM and zzli, such as zzmb, zzmU, zzmW,
    // zzmX, zzmP, zzkm and zzlo.
    zznN.zzkw = zznN.zzlA ^ zznN.zzkw;
    zznN.zzmJ = zznN.zzlg & ~zznN.zzmJ;
    zznN.zzmJ = zznN.zzlN ^ zznN.zzmJ;
    // zzlj is updated from zzmJ and zzlg, with zzlg still at its entry value. The long block that
    // follows splits zzlj against zzkL, zzlb and zzkD.
    zznN.zzlj = zznN.zzmJ ^ zznN.zzlj;
    zznN.zzmJ = zznN.zzkL & zznN.zzlj;
    zznN.zzlN = zznN.zzlb & ~zznN.zzlj;
    zznN.zzlA = zznN.zzkL & zznN.zzlN;
    zznN.zzlA = zznN.zzlA & ~zznN.zzkD;
    zznN.zzmG = zznN.zzmG & ~zznN.zzlj;
    zznN.zzmG = zznN.zzlB ^ zznN.zzmG;
    zznN.zzmr = zznN.zzmr & zznN.zzlj;
    zznN.zzmr = zznN.zzlB ^ zznN.zzmr;
    zznN.zzlB = zznN.zzlb ^ zznN.zzlj;
    zznN.zzma = zznN.zzlB ^ zznN.zzma;
    zznN.zzmd = zznN.zzkD & ~zznN.zzma;
    // zzlJ, zzlz and zzlP all start as zzkL & zzlB, and each then begins its own chain. zzlB must
    // keep its value through these three reads, so its reassignment to zzkL & ~zzlB comes after
    // them.
    zznN.zzlJ = zznN.zzkL & zznN.zzlB;
    zznN.zzlz = zznN.zzkL & zznN.zzlB;
    zznN.zzlP = zznN.zzkL & zznN.zzlB;
    zznN.zzlP = zznN.zzlN ^ zznN.zzlP;
    zznN.zzlP = zznN.zzlP & zznN.zzkD;
    zznN.zzlP = zznN.zzlT ^ zznN.zzlP;
    zznN.zzlP = zznN.zzjZ & ~zznN.zzlP;
    zznN.zzlB = zznN.zzkL & ~zznN.zzlB;
    zznN.zzlB = zznN.zzlb ^ zznN.zzlB;
    zznN.zzmd = zznN.zzlB ^ zznN.zzmd;
    zznN.zzlT = zznN.zzkL & ~zznN.zzlj;
    zznN.zzlT = zznN.zzlj ^ zznN.zzlT;
    zznN.zzlF = zznN.zzlj & ~zznN.zzlF;
    zznN.zzlF = zznN.zzlG ^ zznN.zzlF;
    zznN.zzlQ = zznN.zzlj & ~zznN.zzlQ;
    zznN.zzlQ = zznN.zzlK ^ zznN.zzlQ;
    zznN.zzlQ = zznN.zzjZ & zznN.zzlQ;
    zznN.zzlQ = zznN.zzmr ^ zznN.zzlQ;
    // zzkE is updated from zzlQ. The new zzkE is read only in the zzko block, where it masks zzmM,
    // zzmP, zzmX and zzmb.
    zznN.zzkE = zznN.zzlQ ^ zznN.zzkE;
    zznN.zzmf = zznN.zzmf & ~zznN.zzlj;
    zznN.zzmf = zznN.zzlK ^ zznN.zzmf;
    zznN.zzmf = zznN.zzjZ & zznN.zzmf;
    zznN.zzmf = zznN.zzmG ^ zznN.zzmf;
    // zzkA is updated and immediately paired with zzlI and zzkI. With zzkA = 0001, zzlI = 0010 and
    // zzkI = 1010, zzmf = 0011 and zzmG = 1011.
    zznN.zzkA = zznN.zzmf ^ zznN.zzkA;
    zznN.zzmf = zznN.zzkA | zznN.zzlI;
    zznN.zzmG = zznN.zzkA | zznN.zzkI;
    zznN.zzlK = zznN.zzlj | zznN.zzlb;
    zznN.zzlY = zznN.zzlK ^ zznN.zzlY;
    zznN.zzlH = zznN.zzlY ^ zznN.zzlH;
    zznN.zzlA = zznN.zzlY ^ zznN.zzlA;
    zznN.zzlA = zznN.zzjZ & zznN.zzlA;
    zznN.zzlY = zznN.zzkL & zznN.zzlK;
    zznN.zzlY = zznN.zzlN ^ zznN.zzlY;
    zznN.zzlQ = zznN.zzlY & zznN.zzkD;
    zznN.zzlJ = zznN.zzlK ^ zznN.zzlJ;
    zznN.zzlJ = zznN.zzkD & ~zznN.zzlJ;
    zznN.zzlJ = zznN.zzlB ^ zznN.zzlJ;
    zznN.zzlJ = zznN.zzjZ & ~zznN.zzlJ;
    zznN.zzlJ = zznN.zzmd ^ zznN.zzlJ;
    // zzkT is read here and in the zzlY, zzlP and zzmv masks below with its entry value. zzkT is
    // updated from zzlB only near the end of the zzkQ block.
    zznN.zzlJ = zznN.zzlJ & ~zznN.zzkT;
    zznN.zzmd = zznN.zzlK & ~zznN.zzlj;
    zznN.zzmr = zznN.zzkL & ~zznN.zzmd;
    zznN.zzmr = zznN.zzkD & ~zznN.zzmr;
    zznN.zzlG = zznN.zzkL & ~zznN.zzmd;
    zznN.zzlG = zznN.zzlN ^ zznN.zzlG;
    zznN.zzlG = zznN.zzlG & ~zznN.zzkD;
    zznN.zzlG = zznN.zzlY ^ zznN.zzlG;
    zznN.zzlG = zznN.zzjZ & ~zznN.zzlG;
    zznN.zzls = zznN.zzmd ^ zznN.zzls;
    zznN.zzls = zznN.zzkD | zznN.zzls;
    zznN.zzls = zznN.zzma ^ zznN.zzls;
    zznN.zzma = zznN.zzlj & ~zznN.zzlb;
    zznN.zzlY = zznN.zzkL & zznN.zzma;
    zznN.zzma = zznN.zzkL & zznN.zzma;
    zznN.zzma = zznN.zzmd ^ zznN.zzma;
    zznN.zzma = zznN.zzkD & ~zznN.zzma;
    zznN.zzma = zznN.zzlB ^ zznN.zzma;
    zznN.zzma = zznN.zzjZ & zznN.zzma;
    zznN.zzma = zznN.zzls ^ zznN.zzma;
    zznN.zzlJ = zznN.zzma ^ zznN.zzlJ;
    // zzlg receives its update from zzlJ ^ zzma. Its earlier reads used the entry value. Its reads
    // in the zzkQ block, where it is ORed into zznf and zzlH and masks zzml and zzlB, see this new
    // value.
    zznN.zzlg = zznN.zzlJ ^ zznN.zzlg;
    zznN.zzmz = zznN.zzlj & ~zznN.zzmz;
    zznN.zzmz = zznN.zzme ^ zznN.zzmz;
    zznN.zzmz = zznN.zzjZ & ~zznN.zzmz;
    zznN.zzmz = zznN.zzlF ^ zznN.zzmz;
    // The trailing XOR uses the entry value of zzkm, which stays intact until after zzkH is
    // updated. The result in zzmz is not read again in zzc.
    zznN.zzmz = zznN.zzmz ^ zznN.zzkm;
    zznN.zzlq = zznN.zzlq & zznN.zzlj;
    zznN.zzlq = zznN.zzln ^ zznN.zzlq;
    zznN.zzlq = zznN.zzjZ & ~zznN.zzlq;
    zznN.zzln = zznN.zzkL & zznN.zzlj;
    zznN.zzml = zznN.zzlj & ~zznN.zzml;
    zznN.zzml = zznN.zzmj ^ zznN.zzml;
    zznN.zzlq = zznN.zzml ^ zznN.zzlq;
    // zzkO is updated from zzlq. The group that follows combines zzkO with zzkW, zzkG, zzmB and
    // zzlx, and zzle later selects from these words to build zzlB, zzlN, zzlp and zzml.
    zznN.zzkO = zznN.zzlq ^ zznN.zzkO;
    // zzlx is read here and in zzme before it is reassigned to zzmB ^ (zzlx & ~zzkO). zzmB is read
    // several times before it becomes zzkW ^ (zzkG & ~zzkO). Moving either reassignment earlier
    // would change the words in between.
    zznN.zzlq = zznN.zzkO | zznN.zzlx;
    zznN.zzlq = zznN.zzkW ^ zznN.zzlq;
    zznN.zzlD = zznN.zzkO | zznN.zzlD;
    zznN.zzlD = zznN.zzmB ^ zznN.zzlD;
    zznN.zzml = zznN.zzkG & ~zznN.zzkO;
    zznN.zzml = zznN.zzmg ^ zznN.zzml;
    zznN.zzmj = zznN.zzkO | zznN.zzlM;
    zznN.zzmj = zznN.zzmB ^ zznN.zzmj;
    zznN.zzlF = zznN.zzmB & ~zznN.zzkO;
    zznN.zzlF = zznN.zzlp ^ zznN.zzlF;
    // zzkW ^ (zzkO | zzkW) equals zzkO & ~zzkW. With zzkO = 1100 and zzkW = 1010, zzlp is first
    // 1110 and then 0100.
    zznN.zzlp = zznN.zzkO | zznN.zzkW;
    zznN.zzlp = zznN.zzkW ^ zznN.zzlp;
    zznN.zzme = zznN.zzlx & ~zznN.zzkO;
    zznN.zzlJ = zznN.zzmB ^ zznN.zzkO;
    zznN.zzma = zznN.zzkW & ~zznN.zzkO;
    zznN.zzma = zznN.zzmg ^ zznN.zzma;
    zznN.zzmg = zznN.zzlM & ~zznN.zzkO;
    zznN.zzls = zznN.zzkG & ~zznN.zzkO;
    zznN.zzlB = zznN.zzkO | zznN.zzmB;
    // zzkW ^ (zzkW & ~zzkO) equals zzkW & zzkO. With the same values, zzmd is first 0010 and then
    // 1000.
    zznN.zzmd = zznN.zzkW & ~zznN.zzkO;
    zznN.zzmd = zznN.zzkW ^ zznN.zzmd;
    zznN.zzlx = zznN.zzlx & ~zznN.zzkO;
    zznN.zzlx = zznN.zzmB ^ zznN.zzlx;
    zznN.zzmB = zznN.zzkG & ~zznN.zzkO;
    zznN.zzmB = zznN.zzkW ^ zznN.zzmB;
    zznN.zzlN = zznN.zzkW & ~zznN.zzkO;
    zznN.zzmE = zznN.zzkO | zznN.zzkG;
    // zzlO = zzlj & ~(zzlb & zzlj) reduces to zzlj & ~zzlb. With zzlb = 0110 and zzlj = 0011, zzmw
    // = 0010 and zzlO = 0001.
    zznN.zzmw = zznN.zzlb & zznN.zzlj;
    zznN.zzlO = zznN.zzlj & ~zznN.zzmw;
    zznN.zzmv = zznN.zzlO ^ zznN.zzmv;
    zznN.zzmv = zznN.zzkD & ~zznN.zzmv;
    zznN.zzmv = zznN.zzmJ ^ zznN.zzmv;
    zznN.zzmv = zznN.zzjZ & zznN.zzmv;
    zznN.zzlY = zznN.zzlO ^ zznN.zzlY;
    zznN.zzmr = zznN.zzlY ^ zznN.zzmr;
    zznN.zzmr = zznN.zzjZ & ~zznN.zzmr;
    zznN.zzlY = zznN.zzmw & zznN.zzkD;
    zznN.zzlY = zznN.zzlz ^ zznN.zzlY;
    zznN.zzlY = zznN.zzjZ & zznN.zzlY;
    zznN.zzlY = zznN.zzlH ^ zznN.zzlY;
    zznN.zzlY = zznN.zzkT | zznN.zzlY;
    zznN.zzln = zznN.zzmw ^ zznN.zzln;
    zznN.zzln = zznN.zzkD | zznN.zzln;
    zznN.zzlH = zznN.zzmw ^ zznN.zzkL;
    zznN.zzln = zznN.zzlH ^ zznN.zzln;
    zznN.zzlP = zznN.zzln ^ zznN.zzlP;
    zznN.zzlP = zznN.zzkT | zznN.zzlP;
    zznN.zzlH = zznN.zzlH ^ zznN.zzkD;
    zznN.zzlA = zznN.zzlH ^ zznN.zzlA;
    zznN.zzlY = zznN.zzlA ^ zznN.zzlY;
    // zzli is updated from the zzlY chain. The new zzli is later ANDed with zzkg, zzkM and zzmR to
    // form words such as zzmQ, zzmS, zzmV and zzmZ.
    zznN.zzli = zznN.zzlY ^ zznN.zzli;
    zznN.zzlY = zznN.zzmw & ~zznN.zzkD;
    zznN.zzmw = zznN.zzkL & zznN.zzmw;
    zznN.zzmw = zznN.zzlK ^ zznN.zzmw;
    zznN.zzlY = zznN.zzmw ^ zznN.zzlY;
    zznN.zzlG = zznN.zzlY ^ zznN.zzlG;
    zznN.zzlP = zznN.zzlG ^ zznN.zzlP;
    // The new zzkk is used as an OR mask in zzlM and zzmD and as an AND-NOT mask in zzne and zzmg.
    zznN.zzkk = zznN.zzlP ^ zznN.zzkk;
    zznN.zzlQ = zznN.zzmw ^ zznN.zzlQ;
    zznN.zzmr = zznN.zzlQ ^ zznN.zzmr;
    zznN.zzlQ = zznN.zzkD & ~zznN.zzlj;
    zznN.zzlQ = zznN.zzlT ^ zznN.zzlQ;
    zznN.zzmv = zznN.zzlQ ^ zznN.zzmv;
    zznN.zzmv = zznN.zzmv & ~zznN.zzkT;
    zznN.zzmv = zznN.zzmr ^ zznN.zzmv;
    // After the zzki update, zzmv and zzlQ both become zzkq | zzki, and zzmr becomes zzki & ~zzkq.
    // With zzkq = 0110 and zzki = 0011, these are 0111, 0111 and 0001.
    zznN.zzki = zznN.zzmv ^ zznN.zzki;
    zznN.zzmv = zznN.zzkq | zznN.zzki;
    zznN.zzmr = zznN.zzki & ~zznN.zzkq;
    zznN.zzlQ = zznN.zzkq | zznN.zzki;
    zznN.zzmH = zznN.zzkm & zznN.zzmH;
    zznN.zzmH = zznN.zzmF ^ zznN.zzmH;
    zznN.zzmH = zznN.zzkK & ~zznN.zzmH;
    zznN.zzmH = zznN.zzmx ^ zznN.zzmH;
    zznN.zzlC = zznN.zzmH ^ zznN.zzlC;
    // zzkH is updated and zzlC is immediately reused as zzkH ^ zzkj. The statements that follow
    // split both words by zzld, zzkb and zzkz, none of which zzc assigns.
    zznN.zzkH = zznN.zzlC ^ zznN.zzkH;
    zznN.zzlC = zznN.zzkH ^ zznN.zzkj;
    zznN.zzmx = zznN.zzld & zznN.zzlC;
    zznN.zzmF = zznN.zzlC | zznN.zzkb;
    // This is the first assignment to zzkm. From here it is a temporary derived from zzld and
    // zzlC, not the entry word read by the chains near the top.
    zznN.zzkm = zznN.zzld & ~zznN.zzlC;
    zznN.zzkm = zznN.zzlC ^ zznN.zzkm;
    zznN.zzkm = zznN.zzkm & ~zznN.zzkb;
    zznN.zzlT = zznN.zzld & zznN.zzlC;
    zznN.zzlT = zznN.zzkj ^ zznN.zzlT;
    zznN.zzlT = zznN.zzlT & zznN.zzkz;
    zznN.zzlC = zznN.zzlC ^ zznN.zzld;
    zznN.zzmw = zznN.zzkj & ~zznN.zzkH;
    zznN.zzlP = zznN.zzld & zznN.zzmw;
    zznN.zzlP = zznN.zzkj ^ zznN.zzlP;
    zznN.zzlP = zznN.zzkb | zznN.zzlP;
    zznN.zzlG = zznN.zzld & zznN.zzmw;
    zznN.zzlG = zznN.zzlG & ~zznN.zzkb;
    zznN.zzmx = zznN.zzmw ^ zznN.zzmx;
    zznN.zzmx = zznN.zzmx & ~zznN.zzkb;
    zznN.zzmw = zznN.zzkH & ~zznN.zzkj;
    zznN.zzlY = zznN.zzld & zznN.zzmw;
    zznN.zzlK = zznN.zzkb & zznN.zzlY;
    zznN.zzlK = zznN.zzlY ^ zznN.zzlK;
    zznN.zzlK = zznN.zzkz & ~zznN.zzlK;
    zznN.zzlG = zznN.zzlY ^ zznN.zzlG;
    zznN.zzlG = zznN.zzlG & zznN.zzkz;
    zznN.zzlA = zznN.zzld & zznN.zzmw;
    zznN.zzmw = zznN.zzld & zznN.zzmw;
    zznN.zzlH = zznN.zzld & ~zznN.zzkH;
    zznN.zzln = zznN.zzkH | zznN.zzkj;
    zznN.zzlz = zznN.zzld & zznN.zzln;
    zznN.zzlP = zznN.zzlz ^ zznN.zzlP;
    zznN.zzlz = zznN.zzld & ~zznN.zzln;
    zznN.zzlO = zznN.zzkb | zznN.zzlz;
    zznN.zzlO = zznN.zzlC ^ zznN.zzlO;
    zznN.zzlG = zznN.zzlO ^ zznN.zzlG;
    zznN.zzlO = zznN.zzln & ~zznN.zzkj;
    zznN.zzlA = zznN.zzlO ^ zznN.zzlA;
    zznN.zzmx = zznN.zzlA ^ zznN.zzmx;
    zznN.zzmx = zznN.zzkz & ~zznN.zzmx;
    zznN.zzmx = zznN.zzlP ^ zznN.zzmx;
    zznN.zzlH = zznN.zzlO ^ zznN.zzlH;
    zznN.zzlH = zznN.zzkb & ~zznN.zzlH;
    // zzmN is read before it is overwritten, then zzku is updated from it. The block below
    // combines zzku, zzkC and zzke, sometimes twice; for example, zzmi and zzmA both become zzke |
    // zzku.
    zznN.zzmN = zznN.zzkH & zznN.zzmN;
    zznN.zzmN = zznN.zzmL ^ zznN.zzmN;
    zznN.zzku = zznN.zzmN ^ zznN.zzku;
    zznN.zzmN = zznN.zzku & ~zznN.zzkC;
    zznN.zzmL = zznN.zzmN & ~zznN.zzke;
    zznN.zzmN = zznN.zzmN ^ zznN.zzke;
    zznN.zzlP = zznN.zzkC & zznN.zzku;
    zznN.zzlA = zznN.zzku & ~zznN.zzlP;
    zznN.zzmC = zznN.zzlA ^ zznN.zzmC;
    zznN.zzlA = zznN.zzlP ^ zznN.zzke;
    zznN.zzmJ = zznN.zzlP & ~zznN.zzke;
    zznN.zzmJ = zznN.zzlP ^ zznN.zzmJ;
    zznN.zzlP = zznN.zzke | zznN.zzku;
    zznN.zzlP = zznN.zzkC ^ zznN.zzlP;
    zznN.zzmn = zznN.zzkC & ~zznN.zzku;
    zznN.zzmL = zznN.zzmn ^ zznN.zzmL;
    // zzku ^ (zzku & ~zzke) equals zzku & zzke. With zzku = 1100 and zzke = 1010, zzmn is 0100 and
    // then 1000.
    zznN.zzmn = zznN.zzku & ~zznN.zzke;
    zznN.zzmn = zznN.zzku ^ zznN.zzmn;
    zznN.zzmc = zznN.zzkC ^ zznN.zzku;
    zznN.zzmk = zznN.zzmc & ~zznN.zzke;
    zznN.zzmi = zznN.zzku | zznN.zzkC;
    zznN.zzlw = zznN.zzmi ^ zznN.zzlw;
    zznN.zzmm = zznN.zzmi & ~zznN.zzke;
    zznN.zzmm = zznN.zzku ^ zznN.zzmm;
    zznN.zzmk = zznN.zzmi ^ zznN.zzmk;
    zznN.zzmi = zznN.zzke | zznN.zzku;
    zznN.zzmA = zznN.zzke | zznN.zzku;
    zznN.zzmA = zznN.zzmc ^ zznN.zzmA;
    zznN.zzmc = zznN.zzld & ~zznN.zzkH;
    zznN.zzmc = zznN.zzkH ^ zznN.zzmc;
    zznN.zzlH = zznN.zzmc ^ zznN.zzlH;
    zznN.zzmh = zznN.zzkb & zznN.zzmc;
    zznN.zzmh = zznN.zzmc ^ zznN.zzmh;
    zznN.zzmc = zznN.zzmc | zznN.zzkb;
    zznN.zzmc = zznN.zzlz ^ zznN.zzmc;
    zznN.zzmc = zznN.zzkz & ~zznN.zzmc;
    zznN.zzmc = zznN.zzlH ^ zznN.zzmc;
    zznN.zzmc = zznN.zzkr & zznN.zzmc;
    zznN.zzmc = zznN.zzmx ^ zznN.zzmc;
    // The new zzky serves as an OR or AND-NOT mask in the zzle block and as a mask again in the
    // final block.
    zznN.zzky = zznN.zzmc ^ zznN.zzky;
    zznN.zzlQ = zznN.zzky | zznN.zzlQ;
    zznN.zzlo = zznN.zzkH & ~zznN.zzlo;
    zznN.zzlo = zznN.zzmu ^ zznN.zzlo;
    // zzlo is reused for zzkC & zzkg and then replaced by zzli & zzkg. That last value is not read
    // until the zzko block.
    zznN.zzkg = zznN.zzlo ^ zznN.zzkg;
    zznN.zzlo = zznN.zzkC & zznN.zzkg;
    zznN.zzmu = zznN.zzlo & ~zznN.zzla;
    zznN.zzmu = zznN.zzlo ^ zznN.zzmu;
    zznN.zzlo = zznN.zzli & zznN.zzkg;
    // zzmc and zzmx both become zzla | zzkg. zzmc is extended at once, while zzmx keeps this value
    // until zzlp is XORed into it after the zzkS update.
    zznN.zzmc = zznN.zzla | zznN.zzkg;
    zznN.zzmx = zznN.zzla | zznN.zzkg;
    zznN.zzlH = zznN.zzkC & ~zznN.zzkg;
    zznN.zzmc = zznN.zzlH ^ zznN.zzmc;
    zznN.zzlH = zznN.zzkC & zznN.zzkg;
    zznN.zzlz = zznN.zzkg & ~zznN.zzla;
    zznN.zzmK = zznN.zzld & ~zznN.zzkH;
    zznN.zzlV = zznN.zzkb & ~zznN.zzmK;
    zznN.zzlV = zznN.zzkH ^ zznN.zzlV;
    zznN.zzlV = zznN.zzkz & zznN.zzlV;
    zznN.zzlV = zznN.zzmh ^ zznN.zzlV;
    zznN.zzlV = zznN.zzkr & ~zznN.zzlV;
    zznN.zzmK = zznN.zzmK & ~zznN.zzkb;
    zznN.zzmK = zznN.zzlY ^ zznN.zzmK;
    zznN.zzmK = zznN.zzkz & ~zznN.zzmK;
    zznN.zzmK = zznN.zzkm ^ zznN.zzmK;
    zznN.zzmK = zznN.zzkr & zznN.zzmK;
    zznN.zzmK = zznN.zzlG ^ zznN.zzmK;
    // After the zzkM update, zzmK is reused as zzlc ^ zzkM. The words derived next from zzkM, zzkg
    // and zzli wait until zzko is known, and are then combined with it.
    zznN.zzkM = zznN.zzmK ^ zznN.zzkM;
    zznN.zzmK = zznN.zzlc ^ zznN.zzkM;
    zznN.zzlG = zznN.zzmK & ~zznN.zzlk;
    zznN.zzkm = zznN.zzli & zznN.zzkM;
    zznN.zzlY = zznN.zzkg ^ zznN.zzkM;
    zznN.zzmh = zznN.zzlY ^ zznN.zzli;
    zznN.zzlU = zznN.zzli & ~zznN.zzlY;
    zznN.zzlU = zznN.zzkg ^ zznN.zzlU;
    zznN.zzmp = zznN.zzkM | zznN.zzlc;
    zznN.zzmO = zznN.zzlk | zznN.zzkM;
    zznN.zzmM = zznN.zzkM & ~zznN.zzkg;
    zznN.zzkm = zznN.zzmM ^ zznN.zzkm;
    zznN.zzlX = zznN.zzli & zznN.zzmM;
    zznN.zzlX = zznN.zzkM ^ zznN.zzlX;
    zznN.zzmb = zznN.zzli & ~zznN.zzmM;
    zznN.zzmb = zznN.zzkg ^ zznN.zzmb;
    zznN.zzmb = zznN.zzkw & zznN.zzmb;
    zznN.zzmP = zznN.zzkM & ~zznN.zzmM;
    zznN.zzmQ = zznN.zzkg & zznN.zzkM;
    zznN.zzmQ = zznN.zzli & zznN.zzmQ;
    // zzmR = zzkg & ~zzkM. zzmS, zzmT and zzmY all start as zzli & ~zzmR, and zzmW, zzmX, zzmZ and
    // zzlY all start as zzli & zzmR, before each is modified differently.
    zznN.zzmR = zznN.zzkg & ~zznN.zzkM;
    zznN.zzmS = zznN.zzli & ~zznN.zzmR;
    zznN.zzmS = zznN.zzlY ^ zznN.zzmS;
    zznN.zzmT = zznN.zzli & ~zznN.zzmR;
    zznN.zzmU = zznN.zzkM | zznN.zzmR;
    zznN.zzmV = zznN.zzli & zznN.zzmU;
    zznN.zzmU = zznN.zzli & zznN.zzmU;
    zznN.zzmU = zznN.zzmM ^ zznN.zzmU;
    zznN.zzmU = zznN.zzkw & zznN.zzmU;
    zznN.zzmW = zznN.zzli & zznN.zzmR;
    zznN.zzmW = zznN.zzkw & ~zznN.zzmW;
    zznN.zzmX = zznN.zzli & zznN.zzmR;
    zznN.zzmX = zznN.zzmR ^ zznN.zzmX;
    zznN.zzmX = zznN.zzkw & ~zznN.zzmX;
    zznN.zzmY = zznN.zzli & ~zznN.zzmR;
    zznN.zzmY = zznN.zzmR ^ zznN.zzmY;
    zznN.zzmZ = zznN.zzli & zznN.zzmR;
    zznN.zzmZ = zznN.zzlY ^ zznN.zzmZ;
    zznN.zzlY = zznN.zzli & zznN.zzmR;
    zznN.zzlY = zznN.zzmP ^ zznN.zzlY;
    zznN.zzmP = zznN.zzli & zznN.zzkM;
    zznN.zzmP = zznN.zzkM ^ zznN.zzmP;
    zznN.zzmP = zznN.zzkw & zznN.zzmP;
    zznN.zzna = zznN.zzkg | zznN.zzkM;
    zznN.zzmT = zznN.zzna ^ zznN.zzmT;
    zznN.zzna = zznN.zzli & ~zznN.zzna;
    zznN.zzna = zznN.zzkM ^ zznN.zzna;
    zznN.zzlu = zznN.zzlu & zznN.zzkH;
    zznN.zzlu = zznN.zzlR ^ zznN.zzlu;
    // After the zzle update, nearly every word in the following block is selected by zzle together
    // with zzkI, zzkA and zzkc. These results flow into the zzkJ, zzjZ and zzkn updates.
    zznN.zzle = zznN.zzlu ^ zznN.zzle;
    zznN.zzlB = zznN.zzle | zznN.zzlB;
    zznN.zzlB = zznN.zzlx ^ zznN.zzlB;
    zznN.zzlu = zznN.zzle & ~zznN.zzkI;
    zznN.zzlR = zznN.zzlu & ~zznN.zzkA;
    zznN.zzlR = zznN.zzlu ^ zznN.zzlR;
    zznN.zznb = zznN.zzlR | zznN.zzkc;
    zznN.zzlu = zznN.zzkA | zznN.zzlu;
    zznN.zzlu = zznN.zzle ^ zznN.zzlu;
    zznN.zzlu = zznN.zzkc & ~zznN.zzlu;
    zznN.zzlN = zznN.zzle & ~zznN.zzlN;
    zznN.zzlN = zznN.zzlq ^ zznN.zzlN;
    zznN.zzlN = zznN.zzkc & zznN.zzlN;
    zznN.zzlp = zznN.zzle & ~zznN.zzlp;
    zznN.zzlp = zznN.zzlx ^ zznN.zzlp;
    zznN.zzlN = zznN.zzlp ^ zznN.zzlN;
    zznN.zzlq = zznN.zzle & ~zznN.zzkW;
    zznN.zzlq = zznN.zzmj ^ zznN.zzlq;
    zznN.zzlq = zznN.zzlq ^ zznN.zzkc;
    zznN.zznc = zznN.zzmE & ~zznN.zzle;
    zznN.zznc = zznN.zzlJ ^ zznN.zznc;
    zznN.zzmE = zznN.zzle & zznN.zzmE;
    zznN.zzmE = zznN.zzme ^ zznN.zzmE;
    zznN.zzml = zznN.zzml & zznN.zzle;
    zznN.zzml = zznN.zzlM ^ zznN.zzml;
    zznN.zzml = zznN.zzkc | zznN.zzml;
    zznN.zzml = zznN.zznc ^ zznN.zzml;
    zznN.zzlJ = zznN.zzle & zznN.zzlJ;
    zznN.zzlJ = zznN.zzmg ^ zznN.zzlJ;
    zznN.zzlJ = zznN.zzlJ & ~zznN.zzkc;
    zznN.zzmg = zznN.zzle | zznN.zzkc;
    zznN.zzmg = zznN.zzlR ^ zznN.zzmg;
    zznN.zzmB = zznN.zzmB & zznN.zzle;
    zznN.zzmB = zznN.zzkc | zznN.zzmB;
    zznN.zzmB = zznN.zzmE ^ zznN.zzmB;
    zznN.zzmB = zznN.zzky | zznN.zzmB;
    zznN.zzmB = zznN.zzlN ^ zznN.zzmB;
    // zzkJ receives its update here. The comparisons with zzkt and zzkB below use this new value.
    zznN.zzkJ = zznN.zzmB ^ zznN.zzkJ;
    // zzlN, zzmE, zznc and zzlR all start as (zzkI & zzle) & ~zzkA and then follow separate
    // chains. zzmB keeps the zzkI & zzle value until it is reassigned from zzne.
    zznN.zzmB = zznN.zzkI & zznN.zzle;
    zznN.zzlN = zznN.zzmB & ~zznN.zzkA;
    zznN.zzmE = zznN.zzmB & ~zznN.zzkA;
    zznN.zznc = zznN.zzmB & ~zznN.zzkA;
    zznN.zznc = zznN.zznc & ~zznN.zzkc;
    zznN.zznc = zznN.zzlR ^ zznN.zznc;
    zznN.zzlR = zznN.zzmB & ~zznN.zzkA;
    // The earlier zzlM value has already been read into zzml, so zzlM can be reused as zzle ^
    // zzkI.
    zznN.zzlM = zznN.zzle ^ zznN.zzkI;
    zznN.zzlN = zznN.zzlM ^ zznN.zzlN;
    zznN.zzlN = zznN.zzkc & zznN.zzlN;
    zznN.zznd = zznN.zzlM & ~zznN.zzkA;
    zznN.zzne = zznN.zzlM ^ zznN.zzkA;
    zznN.zzlu = zznN.zzne ^ zznN.zzlu;
    zznN.zzne = zznN.zzmd & zznN.zzle;
    zznN.zzne = zznN.zzme ^ zznN.zzne;
    zznN.zzmd = zznN.zzmd & zznN.zzle;
    zznN.zzmd = zznN.zzlD ^ zznN.zzmd;
    zznN.zzmd = zznN.zzmd | zznN.zzkc;
    zznN.zzmd = zznN.zzne ^ zznN.zzmd;
    zznN.zzmd = zznN.zzmd & ~zznN.zzky;
    zznN.zzne = zznN.zzkI & ~zznN.zzle;
    zznN.zzlD = zznN.zzkI & ~zznN.zzne;
    zznN.zzmG = zznN.zzlD ^ zznN.zzmG;
    zznN.zzmE = zznN.zzlD ^ zznN.zzmE;
    zznN.zzme = zznN.zzkc & ~zznN.zzmE;
    zznN.zzmD = zznN.zzmE ^ zznN.zzmD;
    zznN.zzmE = zznN.zzkA | zznN.zzlD;
    zznN.zzmE = zznN.zzlM ^ zznN.zzmE;
    zznN.zzlN = zznN.zzmE ^ zznN.zzlN;
    zznN.zzmE = zznN.zzkA | zznN.zzlD;
    zznN.zzmE = zznN.zzkI ^ zznN.zzmE;
    zznN.zzmE = zznN.zzkc & ~zznN.zzmE;
    zznN.zzmE = zznN.zzmG ^ zznN.zzmE;
    zznN.zzlD = zznN.zzkA | zznN.zzlD;
    zznN.zzlD = zznN.zzmB ^ zznN.zzlD;
    zznN.zzlE = zznN.zzlD ^ zznN.zzlE;
    zznN.zzmB = zznN.zzne & ~zznN.zzkA;
    zznN.zzmB = zznN.zzkI ^ zznN.zzmB;
    zznN.zzmG = zznN.zzkc | zznN.zzmB;
    zznN.zzmG = zznN.zzkI ^ zznN.zzmG;
    zznN.zzmB = zznN.zzkc & zznN.zzmB;
    zznN.zznf = zznN.zzne ^ zznN.zzkA;
    zznN.zzlr = zznN.zznf ^ zznN.zzlr;
    zznN.zznf = zznN.zzkA | zznN.zzne;
    zznN.zznf = zznN.zzlM ^ zznN.zznf;
    zznN.zzlM = zznN.zzkc & zznN.zznf;
    zznN.zzlM = zznN.zzkk | zznN.zzlM;
    zznN.zzmB = zznN.zznf ^ zznN.zzmB;
    zznN.zzlF = zznN.zzle | zznN.zzlF;
    zznN.zzlF = zznN.zzmj ^ zznN.zzlF;
    zznN.zzlF = zznN.zzlF & ~zznN.zzkc;
    zznN.zzlF = zznN.zzlp ^ zznN.zzlF;
    zznN.zzmd = zznN.zzlF ^ zznN.zzmd;
    // After this update, the only read of zzjZ in zzc is the zzmM mask that follows the zzlb
    // update. Every earlier zzjZ mask used the entry value.
    zznN.zzjZ = zznN.zzmd ^ zznN.zzjZ;
    zznN.zzmd = zznN.zzkA | zznN.zzle;
    zznN.zzmd = zznN.zzne ^ zznN.zzmd;
    zznN.zzne = zznN.zzle | zznN.zzkI;
    zznN.zzlR = zznN.zzne ^ zznN.zzlR;
    zznN.zzme = zznN.zzlR ^ zznN.zzme;
    zznN.zznb = zznN.zzne ^ zznN.zznb;
    zznN.zznd = zznN.zzne ^ zznN.zznd;
    zznN.zznd = zznN.zzkc & ~zznN.zznd;
    zznN.zznd = zznN.zzlD ^ zznN.zznd;
    zznN.zzne = zznN.zzkc & ~zznN.zzne;
    zznN.zzne = zznN.zzmd ^ zznN.zzne;
    zznN.zzls = zznN.zzls & zznN.zzle;
    zznN.zzlJ = zznN.zzls ^ zznN.zzlJ;
    zznN.zzlJ = zznN.zzky | zznN.zzlJ;
    zznN.zzlJ = zznN.zzlq ^ zznN.zzlJ;
    // zzkn is updated here. Its entry value was folded into zzlW at the start of zzc, and the zzkL
    // combinations after the zzks block read this new value.
    zznN.zzkn = zznN.zzlJ ^ zznN.zzkn;
    zznN.zzma = zznN.zzma & ~zznN.zzle;
    zznN.zzma = zznN.zzlx ^ zznN.zzma;
    zznN.zzma = zznN.zzma & ~zznN.zzkc;
    zznN.zzma = zznN.zzlB ^ zznN.zzma;
    zznN.zzma = zznN.zzma & ~zznN.zzky;
    zznN.zzma = zznN.zzml ^ zznN.zzma;
    // This XOR uses the entry value of zzkr, because zzkr is reassigned a few statements later.
    // zzma is not read again in zzc.
    zznN.zzma = zznN.zzma ^ zznN.zzkr;
    zznN.zzml = zznN.zzkj & zznN.zzkH;
    zznN.zzlB = zznN.zzkj & ~zznN.zzml;
    zznN.zzlB = zznN.zzld & ~zznN.zzlB;
    zznN.zzlB = zznN.zzlO ^ zznN.zzlB;
    zznN.zzlB = zznN.zzkb & ~zznN.zzlB;
    zznN.zzlB = zznN.zzkz & ~zznN.zzlB;
    zznN.zzmw = zznN.zzml ^ zznN.zzmw;
    zznN.zzmw = zznN.zzkb | zznN.zzmw;
    zznN.zzmw = zznN.zzkH ^ zznN.zzmw;
    zznN.zzlT = zznN.zzmw ^ zznN.zzlT;
    zznN.zzlT = zznN.zzkr & ~zznN.zzlT;
    // This is the first assignment to zzkr in zzc, so every earlier read, including the zzmc, zzlV
    // and zzmK masks, saw its entry value.
    zznN.zzkr = zznN.zzld & ~zznN.zzml;
    zznN.zzkr = zznN.zzkb & ~zznN.zzkr;
    zznN.zzkr = zznN.zzlC ^ zznN.zzkr;
    zznN.zzlB = zznN.zzkr ^ zznN.zzlB;
    zznN.zzlV = zznN.zzlB ^ zznN.zzlV;
    // zzkS is updated, then split against zzkg and zzkC and masked by zzla, which zzc never
    // assigns. With zzkg = 1100 and zzkS = 1010, zzlV = zzkg & ~zzkS = 0100.
    zznN.zzkS = zznN.zzlV ^ zznN.zzkS;
    zznN.zzlV = zznN.zzkg & ~zznN.zzkS;
    zznN.zzlB = zznN.zzkC & zznN.zzlV;
    zznN.zzkr = zznN.zzkC & ~zznN.zzlV;
    zznN.zzkr = zznN.zzkr & ~zznN.zzla;
    zznN.zzlC = zznN.zzkC & zznN.zzlV;
    zznN.zzlv = zznN.zzlC ^ zznN.zzlv;
    zznN.zzmw = zznN.zzkg & ~zznN.zzlV;
    zznN.zzlO = zznN.zzkC & ~zznN.zzmw;
    zznN.zzlz = zznN.zzmw ^ zznN.zzlz;
    zznN.zzlx = zznN.zzla | zznN.zzmw;
    zznN.zzlx = zznN.zzmw ^ zznN.zzlx;
    zznN.zzlJ = zznN.zzmw & ~zznN.zzla;
    zznN.zzmw = zznN.zzkC & ~zznN.zzmw;
    zznN.zzlq = zznN.zzkC & ~zznN.zzlV;
    zznN.zzlH = zznN.zzlV ^ zznN.zzlH;
    zznN.zzls = zznN.zzlH & ~zznN.zzla;
    // zzmd is reused as zzkS ^ zzkg. It must stay unchanged until the zzmw, zzlD and zzmj chains
    // have read it.
    zznN.zzmd = zznN.zzkS ^ zznN.zzkg;
    zznN.zzmw = zznN.zzmd ^ zznN.zzmw;
    zznN.zzlJ = zznN.zzmw ^ zznN.zzlJ;
    zznN.zzmw = zznN.zzkC & ~zznN.zzmd;
    zznN.zzlD = zznN.zzkC & zznN.zzkS;
    zznN.zzlD = zznN.zzmd ^ zznN.zzlD;
    zznN.zzlD = zznN.zzlD ^ zznN.zzla;
    zznN.zzlR = zznN.zzkS & zznN.zzkg;
    zznN.zzlF = zznN.zzkC & zznN.zzlR;
    zznN.zzlO = zznN.zzlR ^ zznN.zzlO;
    zznN.zzlO = zznN.zzlO & ~zznN.zzla;
    zznN.zzlO = zznN.zzlC ^ zznN.zzlO;
    zznN.zzlR = zznN.zzkC & zznN.zzlR;
    zznN.zzlC = zznN.zzkg | zznN.zzkS;
    zznN.zzlB = zznN.zzlC ^ zznN.zzlB;
    zznN.zzlF = zznN.zzlC ^ zznN.zzlF;
    zznN.zzlF = zznN.zzla & ~zznN.zzlF;
    zznN.zzlF = zznN.zzlH ^ zznN.zzlF;
    zznN.zzlH = zznN.zzkC & ~zznN.zzlC;
    zznN.zzlp = zznN.zzkS & ~zznN.zzkg;
    zznN.zzmj = zznN.zzkC & zznN.zzlp;
    zznN.zzmj = zznN.zzmd ^ zznN.zzmj;
    zznN.zzkr = zznN.zzmj ^ zznN.zzkr;
    zznN.zzmj = zznN.zzkC & zznN.zzlp;
    zznN.zzmj = zznN.zzlC ^ zznN.zzmj;
    zznN.zzmj = zznN.zzla & ~zznN.zzmj;
    zznN.zzlC = zznN.zzkg | zznN.zzlp;
    zznN.zzmw = zznN.zzlC ^ zznN.zzmw;
    zznN.zzls = zznN.zzmw ^ zznN.zzls;
    zznN.zzlH = zznN.zzlC ^ zznN.zzlH;
    zznN.zzmw = zznN.zzlH & ~zznN.zzla;
    zznN.zzmw = zznN.zzlB ^ zznN.zzmw;
    zznN.zzmj = zznN.zzlH ^ zznN.zzmj;
    zznN.zzlq = zznN.zzlC ^ zznN.zzlq;
    zznN.zzlq = zznN.zzlq & ~zznN.zzla;
    zznN.zzlq = zznN.zzlR ^ zznN.zzlq;
    zznN.zzlp = zznN.zzkC & ~zznN.zzlp;
    zznN.zzlp = zznN.zzlV ^ zznN.zzlp;
    zznN.zzmx = zznN.zzlp ^ zznN.zzmx;
    zznN.zzml = zznN.zzld & ~zznN.zzml;
    zznN.zzml = zznN.zzln ^ zznN.zzml;
    zznN.zzmF = zznN.zzml ^ zznN.zzmF;
    zznN.zzlK = zznN.zzmF ^ zznN.zzlK;
    zznN.zzlT = zznN.zzlK ^ zznN.zzlT;
    // After the zzkQ update, the zzkY/zzke combinations zzly, zzmo, zzlt, zzlI, zzmI and zzlW are
    // each selected by zzkQ, then masked with zzkA, zzkI and zzlg.
    zznN.zzkQ = zznN.zzlT ^ zznN.zzkQ;
    zznN.zzlT = zznN.zzkQ & zznN.zzly;
    zznN.zzlT = zznN.zzkA | zznN.zzlT;
    zznN.zzlK = zznN.zzkQ & zznN.zzly;
    zznN.zzlK = zznN.zzlI ^ zznN.zzlK;
    zznN.zzmF = zznN.zzkQ & ~zznN.zzmo;
    zznN.zzmF = zznN.zzmF & ~zznN.zzkA;
    zznN.zzml = zznN.zzkQ & zznN.zzke;
    zznN.zzml = zznN.zzkY ^ zznN.zzml;
    zznN.zzml = zznN.zzml & ~zznN.zzkA;
    zznN.zzln = zznN.zzkQ & ~zznN.zzlt;
    zznN.zzln = zznN.zzke ^ zznN.zzln;
    zznN.zzlV = zznN.zzkQ & zznN.zzmI;
    zznN.zzlV = zznN.zzlV & ~zznN.zzkA;
    zznN.zzlV = zznN.zzlK ^ zznN.zzlV;
    zznN.zzlV = zznN.zzlV | zznN.zzkI;
    zznN.zzlK = zznN.zzkQ & zznN.zzmI;
    zznN.zzlK = zznN.zzlI ^ zznN.zzlK;
    zznN.zzlK = zznN.zzkA & ~zznN.zzlK;
    zznN.zzlt = zznN.zzkQ & ~zznN.zzlt;
    zznN.zzlt = zznN.zzly ^ zznN.zzlt;
    zznN.zzlR = zznN.zzkQ & ~zznN.zzmI;
    zznN.zzlW = zznN.zzkQ & ~zznN.zzlW;
    zznN.zzlW = zznN.zzke ^ zznN.zzlW;
    zznN.zzlW = zznN.zzkA | zznN.zzlW;
    zznN.zzlW = zznN.zzkY ^ zznN.zzlW;
    zznN.zzlW = zznN.zzlW & ~zznN.zzkI;
    zznN.zzlC = zznN.zzkQ & zznN.zzke;
    zznN.zzlC = zznN.zzmo ^ zznN.zzlC;
    zznN.zzlH = zznN.zzkA & ~zznN.zzlC;
    zznN.zzlC = zznN.zzkA & zznN.zzlC;
    zznN.zzlI = zznN.zzlI ^ zznN.zzkQ;
    zznN.zzlC = zznN.zzlI ^ zznN.zzlC;
    zznN.zzlB = zznN.zzlI & ~zznN.zzkA;
    zznN.zzmd = zznN.zzkA | zznN.zzlI;
    zznN.zzmd = zznN.zzln ^ zznN.zzmd;
    zznN.zzln = zznN.zzkQ & zznN.zzmo;
    zznN.zznf = zznN.zzln & ~zznN.zzkA;
    zznN.zznf = zznN.zzlR ^ zznN.zznf;
    zznN.zznf = zznN.zzlg | zznN.zznf;
    zznN.zzln = zznN.zzln & ~zznN.zzkA;
    zznN.zzln = zznN.zzkY ^ zznN.zzln;
    zznN.zzln = zznN.zzln & ~zznN.zzkI;
    zznN.zzmo = zznN.zzkQ & zznN.zzmo;
    zznN.zzmo = zznN.zzly ^ zznN.zzmo;
    zznN.zzly = zznN.zzmo & ~zznN.zzkA;
    zznN.zzly = zznN.zzlI ^ zznN.zzly;
    zznN.zzln = zznN.zzly ^ zznN.zzln;
    zznN.zzlT = zznN.zzmo ^ zznN.zzlT;
    zznN.zzlV = zznN.zzlT ^ zznN.zzlV;
    zznN.zznf = zznN.zzlV ^ zznN.zznf;
    // zzkt is updated and zznf is reused. zznf and zzlT both become zzkJ & ~zzkt, and zzlV becomes
    // zzkJ & zzkt. With zzkJ = 1100 and zzkt = 1010, these are 0100, 0100 and 1000.
    zznN.zzkt = zznN.zznf ^ zznN.zzkt;
    zznN.zznf = zznN.zzkJ & ~zznN.zzkt;
    zznN.zzlV = zznN.zzkJ & zznN.zzkt;
    zznN.zzlT = zznN.zzkJ & ~zznN.zzkt;
    zznN.zzlK = zznN.zzmo ^ zznN.zzlK;
    zznN.zzlK = zznN.zzkI | zznN.zzlK;
    zznN.zzlK = zznN.zzlC ^ zznN.zzlK;
    zznN.zzlC = zznN.zzkQ & zznN.zzkY;
    zznN.zzlC = zznN.zzke ^ zznN.zzlC;
    zznN.zzmf = zznN.zzlC ^ zznN.zzmf;
    zznN.zzlW = zznN.zzmf ^ zznN.zzlW;
    zznN.zzmf = zznN.zzmI ^ zznN.zzkQ;
    zznN.zzlH = zznN.zzmf ^ zznN.zzlH;
    zznN.zzlH = zznN.zzlH & ~zznN.zzkI;
    zznN.zzlH = zznN.zzmF ^ zznN.zzlH;
    zznN.zzlH = zznN.zzlH | zznN.zzlg;
    zznN.zzlH = zznN.zzln ^ zznN.zzlH;
    // The XOR with zzld completes zzlH, which is not read again in zzc.
    zznN.zzlH = zznN.zzlH ^ zznN.zzld;
    zznN.zzml = zznN.zzmf ^ zznN.zzml;
    zznN.zzml = zznN.zzml | zznN.zzkI;
    zznN.zzml = zznN.zzmd ^ zznN.zzml;
    zznN.zzml = zznN.zzml & ~zznN.zzlg;
    zznN.zzml = zznN.zzlK ^ zznN.zzml;
    // zzkf is updated here. The zzkf & zzkL words and zzlE after the zzks block see this new
    // value.
    zznN.zzkf = zznN.zzml ^ zznN.zzkf;
    zznN.zzml = zznN.zzkQ & ~zznN.zzke;
    zznN.zzml = zznN.zzmI ^ zznN.zzml;
    zznN.zzlB = zznN.zzml ^ zznN.zzlB;
    zznN.zzlB = zznN.zzlB | zznN.zzkI;
    zznN.zzlB = zznN.zzlt ^ zznN.zzlB;
    zznN.zzlB = zznN.zzlB | zznN.zzlg;
    zznN.zzlB = zznN.zzlW ^ zznN.zzlB;
    // zzkT is updated after all of its reads in zzc, so every zzkT mask in this call used the
    // entry value.
    zznN.zzkT = zznN.zzlB ^ zznN.zzkT;
    zznN.zzmq = zznN.zzkH & ~zznN.zzmq;
    zznN.zzmq = zznN.zzms ^ zznN.zzmq;
    // zzkU is updated from zzmq. It is read only in the final block, as a mask on zzmO, zzll, zzlt
    // and zzlG.
    zznN.zzkU = zznN.zzmq ^ zznN.zzkU;
    zznN.zzmy = zznN.zzmH ^ zznN.zzmy;
    // zzkV is updated and zzmy is reused as zzkN ^ zzkV. The block below combines zzkV, zzkN and
    // zzkF and masks them by zzkb, zzkx and zzld.
    zznN.zzkV = zznN.zzmy ^ zznN.zzkV;
    zznN.zzmy = zznN.zzkN ^ zznN.zzkV;
    zznN.zzmH = zznN.zzkF & zznN.zzmy;
    zznN.zzmH = zznN.zzkb & zznN.zzmH;
    zznN.zzmH = zznN.zzlL ^ zznN.zzmH;
    zznN.zzmq = zznN.zzkF & zznN.zzmy;
    zznN.zzms = zznN.zzmy ^ zznN.zzkF;
    zznN.zzll = zznN.zzms ^ zznN.zzll;
    zznN.zzms = zznN.zzkb & ~zznN.zzms;
    zznN.zzms = zznN.zzlS ^ zznN.zzms;
    zznN.zzms = zznN.zzms & ~zznN.zzkx;
    zznN.zzms = zznN.zzkV ^ zznN.zzms;
    zznN.zzms = zznN.zzms & ~zznN.zzld;
    zznN.zzmt = zznN.zzkV ^ zznN.zzmt;
    zznN.zzlB = zznN.zzkb & ~zznN.zzmt;
    zznN.zzlB = zznN.zzlL ^ zznN.zzlB;
    zznN.zzlB = zznN.zzlB & ~zznN.zzkx;
    zznN.zzmt = zznN.zzkb & zznN.zzmt;
    zznN.zzlL = zznN.zzkF & ~zznN.zzkV;
    zznN.zzlW = zznN.zzkN | zznN.zzkV;
    zznN.zzlt = zznN.zzkF & ~zznN.zzlW;
    zznN.zzlt = zznN.zzkV ^ zznN.zzlt;
    zznN.zzlL = zznN.zzlW ^ zznN.zzlL;
    zznN.zzlL = zznN.zzkb & ~zznN.zzlL;
    zznN.zzlW = zznN.zzkF & ~zznN.zzlW;
    zznN.zzlW = zznN.zzmy ^ zznN.zzlW;
    zznN.zzlW = zznN.zzlW & ~zznN.zzkb;
    zznN.zzml = zznN.zzkV & ~zznN.zzkN;
    zznN.zzmI = zznN.zzkV & ~zznN.zzml;
    zznN.zzlK = zznN.zzkF & ~zznN.zzml;
    zznN.zzlK = zznN.zzkN ^ zznN.zzlK;
    zznN.zzlK = zznN.zzkb & ~zznN.zzlK;
    zznN.zzlK = zznN.zzlt ^ zznN.zzlK;
    zznN.zzlK = zznN.zzlK & ~zznN.zzkx;
    zznN.zzlt = zznN.zzkF & zznN.zzml;
    zznN.zzlt = zznN.zzml ^ zznN.zzlt;
    zznN.zzmt = zznN.zzlt ^ zznN.zzmt;
    zznN.zzmt = zznN.zzkx | zznN.zzmt;
    zznN.zzlZ = zznN.zzml ^ zznN.zzlZ;
    zznN.zzlL = zznN.zzlZ ^ zznN.zzlL;
    zznN.zzlL = zznN.zzlL & ~zznN.zzkx;
    zznN.zzlL = zznN.zzmH ^ zznN.zzlL;
    zznN.zzlL = zznN.zzlL & ~zznN.zzld;
    zznN.zzml = zznN.zzkF & ~zznN.zzml;
    zznN.zzml = zznN.zzmy ^ zznN.zzml;
    zznN.zzmy = zznN.zzkb & ~zznN.zzml;
    zznN.zzmy = zznN.zzlS ^ zznN.zzmy;
    zznN.zzmy = zznN.zzkx & ~zznN.zzmy;
    zznN.zzml = zznN.zzkb & zznN.zzml;
    zznN.zzlS = zznN.zzkN & ~zznN.zzkV;
    zznN.zzmH = zznN.zzkb & zznN.zzlS;
    zznN.zzmH = zznN.zzlS ^ zznN.zzmH;
    zznN.zzmH = zznN.zzmH & ~zznN.zzkx;
    zznN.zzlZ = zznN.zzkV | zznN.zzlS;
    zznN.zzlt = zznN.zzkF & zznN.zzlZ;
    zznN.zzlt = zznN.zzlS ^ zznN.zzlt;
    zznN.zzlt = zznN.zzlt & ~zznN.zzkb;
    zznN.zzlt = zznN.zzkx | zznN.zzlt;
    zznN.zzlt = zznN.zzll ^ zznN.zzlt;
    zznN.zzlL = zznN.zzlt ^ zznN.zzlL;
    // zzks is updated from zzlL. It then masks the words from the zzle block, producing the
    // updates of zzkR, zzkx, zzkP and zzkL in that order.
    zznN.zzks = zznN.zzlL ^ zznN.zzks;
    zznN.zzmE = zznN.zzmE & ~zznN.zzks;
    zznN.zzmE = zznN.zzlu ^ zznN.zzmE;
    zznN.zzlM = zznN.zzmE ^ zznN.zzlM;
    zznN.zzkR = zznN.zzlM ^ zznN.zzkR;
    zznN.zzmG = zznN.zzks | zznN.zzmG;
    zznN.zzmG = zznN.zzmB ^ zznN.zzmG;
    zznN.zzlN = zznN.zzlN & ~zznN.zzks;
    zznN.zzlN = zznN.zzme ^ zznN.zzlN;
    zznN.zzlE = zznN.zzks | zznN.zzlE;
    zznN.zzlE = zznN.zzlr ^ zznN.zzlE;
    zznN.zzmD = zznN.zzmD & ~zznN.zzks;
    zznN.zzmD = zznN.zznd ^ zznN.zzmD;
    zznN.zzmD = zznN.zzkk | zznN.zzmD;
    zznN.zzmD = zznN.zzmG ^ zznN.zzmD;
    // zzkx is updated here. All of its reads in the zzkV block came earlier, so they used the
    // entry value.
    zznN.zzkx = zznN.zzmD ^ zznN.zzkx;
    zznN.zzne = zznN.zzks | zznN.zzne;
    zznN.zzne = zznN.zznb ^ zznN.zzne;
    zznN.zzne = zznN.zzne & ~zznN.zzkk;
    zznN.zzne = zznN.zzlE ^ zznN.zzne;
    // zzkP is written here and read nowhere in zzc.
    zznN.zzkP = zznN.zzne ^ zznN.zzkP;
    zznN.zzmg = zznN.zzks | zznN.zzmg;
    zznN.zzmg = zznN.zznc ^ zznN.zzmg;
    zznN.zzmg = zznN.zzmg & ~zznN.zzkk;
    zznN.zzmg = zznN.zzlN ^ zznN.zzmg;
    // After the zzkL update, zzmg, zzlN and zznc all start as zzkf & zzkL, using the updated
    // values of both words.
    zznN.zzkL = zznN.zzmg ^ zznN.zzkL;
    zznN.zzmg = zznN.zzkf & zznN.zzkL;
    zznN.zzlN = zznN.zzkf & zznN.zzkL;
    zznN.zznc = zznN.zzkf & zznN.zzkL;
    zznN.zznc = zznN.zzkL ^ zznN.zznc;
    zznN.zzne = zznN.zzkn | zznN.zzkL;
    zznN.zzlE = zznN.zzkL ^ zznN.zzkf;
    zznN.zzlE = zznN.zzlE ^ zznN.zzkn;
    zznN.zznb = zznN.zzkF & zznN.zzlZ;
    zznN.zznb = zznN.zzkN ^ zznN.zznb;
    zznN.zzlW = zznN.zznb ^ zznN.zzlW;
    zznN.zzmt = zznN.zzlW ^ zznN.zzmt;
    zznN.zzml = zznN.zznb ^ zznN.zzml;
    zznN.zzlK = zznN.zzml ^ zznN.zzlK;
    zznN.zzmy = zznN.zzml ^ zznN.zzmy;
    zznN.zzms = zznN.zzmy ^ zznN.zzms;
    // After the zzko update, the words prepared from zzkM, zzkg and zzli are combined with zzko
    // and masked by zzkw and zzkE. These lead to the zzkB, zzkF, zzlb and zzkX updates.
    zznN.zzko = zznN.zzms ^ zznN.zzko;
    zznN.zzkm = zznN.zzko & zznN.zzkm;
    zznN.zzkm = zznN.zzmM ^ zznN.zzkm;
    zznN.zzkm = zznN.zzkw & ~zznN.zzkm;
    zznN.zzlX = zznN.zzlX | zznN.zzko;
    zznN.zzlX = zznN.zzmY ^ zznN.zzlX;
    zznN.zzmM = zznN.zzkM | zznN.zzko;
    zznN.zzmM = zznN.zzmY ^ zznN.zzmM;
    zznN.zzmM = zznN.zzkw & ~zznN.zzmM;
    zznN.zzmM = zznN.zzlX ^ zznN.zzmM;
    zznN.zzmM = zznN.zzkE & zznN.zzmM;
    zznN.zzlX = zznN.zzko & ~zznN.zzlY;
    zznN.zzlX = zznN.zzmV ^ zznN.zzlX;
    zznN.zzmP = zznN.zzlX ^ zznN.zzmP;
    zznN.zzmP = zznN.zzkE & zznN.zzmP;
    zznN.zzlX = zznN.zzko & ~zznN.zzlo;
    zznN.zzlX = zznN.zzmh ^ zznN.zzlX;
    zznN.zzlo = zznN.zzko & zznN.zzlo;
    zznN.zzlo = zznN.zzli ^ zznN.zzlo;
    zznN.zzlo = zznN.zzkw & zznN.zzlo;
    zznN.zzlo = zznN.zzlX ^ zznN.zzlo;
    zznN.zzlY = zznN.zzko & zznN.zzlY;
    zznN.zzlY = zznN.zzmS ^ zznN.zzlY;
    zznN.zzmW = zznN.zzlY ^ zznN.zzmW;
    zznN.zzmP = zznN.zzmW ^ zznN.zzmP;
    // After the zzkB update, zzmW and zzlY start as zzkJ & ~(zzkB | zzkt), and zzmS and zzlX start
    // as zzkJ & ~zzkB. With zzkJ = 1110, zzkB = 1000 and zzkt = 0100, these are 0010 and 0110.
    zznN.zzkB = zznN.zzmP ^ zznN.zzkB;
    zznN.zzmP = zznN.zzkB | zznN.zzkt;
    zznN.zzmW = zznN.zzkJ & ~zznN.zzmP;
    zznN.zzlY = zznN.zzkJ & ~zznN.zzmP;
    zznN.zzlY = zznN.zzkt ^ zznN.zzlY;
    zznN.zzmS = zznN.zzkJ & ~zznN.zzkB;
    zznN.zzlX = zznN.zzkJ & ~zznN.zzkB;
    zznN.zzmh = zznN.zzkB & ~zznN.zzkR;
    zznN.zzmV = zznN.zzkJ & zznN.zzkB;
    zznN.zzms = zznN.zzkB & zznN.zzkt;
    zznN.zznf = zznN.zzms ^ zznN.zznf;
    zznN.zzms = zznN.zzkJ & ~zznN.zzkB;
    zznN.zzms = zznN.zzkB ^ zznN.zzms;
    zznN.zzmy = zznN.zzms & ~zznN.zzkR;
    zznN.zzml = zznN.zzkt & ~zznN.zzkB;
    zznN.zznb = zznN.zzkJ & ~zznN.zzml;
    zznN.zznb = zznN.zzmP ^ zznN.zznb;
    zznN.zzmP = zznN.zzml ^ zznN.zzkJ;
    zznN.zzml = zznN.zzkt & ~zznN.zzml;
    zznN.zzml = zznN.zzkJ & ~zznN.zzml;
    zznN.zzlW = zznN.zzkB ^ zznN.zzkt;
    zznN.zzlV = zznN.zzlW ^ zznN.zzlV;
    zznN.zzml = zznN.zzlW ^ zznN.zzml;
    zznN.zzlW = zznN.zzkJ & ~zznN.zzlW;
    zznN.zzlW = zznN.zzkt ^ zznN.zzlW;
    zznN.zzmD = zznN.zzkB & ~zznN.zzkt;
    zznN.zzmG = zznN.zzkJ & zznN.zzmD;
    zznN.zzmG = zznN.zzkB ^ zznN.zzmG;
    zznN.zznd = zznN.zzkt | zznN.zzmD;
    zznN.zzmW = zznN.zznd ^ zznN.zzmW;
    zznN.zzmD = zznN.zzkJ & zznN.zzmD;
    zznN.zzmD = zznN.zzkt ^ zznN.zzmD;
    zznN.zzlT = zznN.zzkB ^ zznN.zzlT;
    zznN.zzmY = zznN.zzko & ~zznN.zzmY;
    zznN.zzmX = zznN.zzmY ^ zznN.zzmX;
    zznN.zzmX = zznN.zzkE & ~zznN.zzmX;
    zznN.zzmX = zznN.zzlo ^ zznN.zzmX;
    // zzkF is updated from zzmX. All of its reads in the zzkV block came earlier and used the
    // entry value.
    zznN.zzkF = zznN.zzmX ^ zznN.zzkF;
    zznN.zzmQ = zznN.zzko & ~zznN.zzmQ;
    zznN.zzmQ = zznN.zzna ^ zznN.zzmQ;
    zznN.zzmU = zznN.zzmQ ^ zznN.zzmU;
    zznN.zzmR = zznN.zzko & ~zznN.zzmR;
    zznN.zzmR = zznN.zzmZ ^ zznN.zzmR;
    zznN.zzkm = zznN.zzmR ^ zznN.zzkm;
    zznN.zzmM = zznN.zzkm ^ zznN.zzmM;
    // After the zzlb update, zzmM becomes zzlb & ~zzjZ, using the zzjZ updated earlier. zzmM is
    // not read again in zzc.
    zznN.zzlb = zznN.zzmM ^ zznN.zzlb;
    zznN.zzmM = zznN.zzlb & ~zznN.zzjZ;
    zznN.zzlU = zznN.zzko & zznN.zzlU;
    zznN.zzlU = zznN.zzmT ^ zznN.zzlU;
    zznN.zzmb = zznN.zzlU ^ zznN.zzmb;
    zznN.zzmb = zznN.zzkE & ~zznN.zzmb;
    zznN.zzmb = zznN.zzmU ^ zznN.zzmb;
    // zzkX is written here and read nowhere in zzc.
    zznN.zzkX = zznN.zzmb ^ zznN.zzkX;
    zznN.zzmq = zznN.zzlZ ^ zznN.zzmq;
    zznN.zzmq = zznN.zzkb & zznN.zzmq;
    zznN.zzmq = zznN.zzmI ^ zznN.zzmq;
    zznN.zzmH = zznN.zzmq ^ zznN.zzmH;
    zznN.zzmH = zznN.zzld | zznN.zzmH;
    zznN.zzmH = zznN.zzlK ^ zznN.zzmH;
    // After the zzka update, the final block crosses zzka with zzki, zzkq, zzkM and zzlc and masks
    // the results with zzky, zzlk, zzkU and zzkG.
    zznN.zzka = zznN.zzmH ^ zznN.zzka;
    zznN.zzmH = zznN.zzlc & ~zznN.zzka;
    zznN.zzlK = zznN.zzmH ^ zznN.zzkM;
    zznN.zzmq = zznN.zzmH & ~zznN.zzkM;
    zznN.zzmb = zznN.zzki ^ zznN.zzka;
    zznN.zzmU = zznN.zzkq | zznN.zzmb;
    zznN.zzmv = zznN.zzmb ^ zznN.zzmv;
    zznN.zzmv = zznN.zzky & zznN.zzmv;
    // zzmb ^ (zzmb & ~zzkq) equals zzmb & zzkq. With zzki = 1100, zzka = 1010 and zzkq = 0110,
    // zzmb is 0110, and zzlU ends as 0110.
    zznN.zzlU = zznN.zzmb & ~zznN.zzkq;
    zznN.zzlU = zznN.zzmb ^ zznN.zzlU;
    zznN.zzlQ = zznN.zzlU ^ zznN.zzlQ;
    zznN.zzlQ = zznN.zzlk & ~zznN.zzlQ;
    zznN.zzlU = zznN.zzlU & zznN.zzky;
    zznN.zzmT = zznN.zzmb ^ zznN.zzkq;
    zznN.zzmp = zznN.zzka ^ zznN.zzmp;
    zznN.zzlG = zznN.zzmp ^ zznN.zzlG;
    zznN.zzmp = zznN.zzki & zznN.zzka;
    zznN.zzlU = zznN.zzmp ^ zznN.zzlU;
    zznN.zzlU = zznN.zzlk & zznN.zzlU;
    zznN.zzkm = zznN.zzmp ^ zznN.zzkq;
    zznN.zzkm = zznN.zzky | zznN.zzkm;
    zznN.zzmr = zznN.zzmp ^ zznN.zzmr;
    zznN.zzmR = zznN.zzmr & ~zznN.zzky;
    zznN.zzmR = zznN.zzmR & zznN.zzlk;
    zznN.zzmr = zznN.zzky & ~zznN.zzmr;
    zznN.zzmZ = zznN.zzka & ~zznN.zzmp;
    zznN.zzmQ = zznN.zzmp & ~zznN.zzkq;
    zznN.zzmQ = zznN.zzki ^ zznN.zzmQ;
    zznN.zzna = zznN.zzkM | zznN.zzka;
    zznN.zzna = zznN.zzmH ^ zznN.zzna;
    zznN.zzna = zznN.zzlk & ~zznN.zzna;
    zznN.zzmX = zznN.zzka | zznN.zzlc;
    zznN.zzlo = zznN.zzkM | zznN.zzmX;
    zznN.zzlo = zznN.zzlc ^ zznN.zzlo;
    zznN.zzmY = zznN.zzmX & ~zznN.zzkM;
    zznN.zzmY = zznN.zzmH ^ zznN.zzmY;
    zznN.zzmq = zznN.zzmX ^ zznN.zzmq;
    zznN.zzmH = zznN.zzmX & ~zznN.zzkM;
    zznN.zznd = zznN.zzmX & ~zznN.zzlc;
    zznN.zzlr = zznN.zzlk | zznN.zznd;
    zznN.zzme = zznN.zzkM | zznN.zznd;
    zznN.zzme = zznN.zzlk & ~zznN.zzme;
    zznN.zzmB = zznN.zzka & ~zznN.zzkM;
    zznN.zzme = zznN.zzmB ^ zznN.zzme;
    zznN.zzlM = zznN.zzka & ~zznN.zzlc;
    zznN.zzmE = zznN.zzlM & ~zznN.zzkM;
    zznN.zzmE = zznN.zznd ^ zznN.zzmE;
    zznN.zzlu = zznN.zzlk | zznN.zzmE;
    zznN.zzmO = zznN.zzmE ^ zznN.zzmO;
    zznN.zzmO = zznN.zzmO & ~zznN.zzkU;
    zznN.zzmE = zznN.zzlM & ~zznN.zzkM;
    zznN.zzlL = zznN.zzkq | zznN.zzka;
    zznN.zzlt = zznN.zzkM | zznN.zzka;
    zznN.zzll = zznN.zzlt & ~zznN.zzlk;
    zznN.zzll = zznN.zzmB ^ zznN.zzll;
    zznN.zzll = zznN.zzkU | zznN.zzll;
    zznN.zzlt = zznN.zzlk | zznN.zzlt;
    zznN.zzlt = zznN.zzmq ^ zznN.zzlt;
    zznN.zzlt = zznN.zzkU | zznN.zzlt;
    zznN.zzlt = zznN.zzlG ^ zznN.zzlt;
    zznN.zzlG = zznN.zzka & ~zznN.zzki;
    zznN.zzmU = zznN.zzlG ^ zznN.zzmU;
    zznN.zzmU = zznN.zzky & ~zznN.zzmU;
    zznN.zzmq = zznN.zzka & ~zznN.zzkq;
    zznN.zzmq = zznN.zzlG ^ zznN.zzmq;
    zznN.zzmq = zznN.zzmq & zznN.zzky;
    zznN.zzmq = zznN.zzmp ^ zznN.zzmq;
    zznN.zzlU = zznN.zzmq ^ zznN.zzlU;
    zznN.zzlU = zznN.zzkG & ~zznN.zzlU;
    zznN.zzlG = zznN.zzka & ~zznN.zzkM;
    zznN.zzlG = zznN.zznd ^ zznN.zzlG;
    zznN.zzlG = zznN.zzlk | zznN.zzlG;
    zznN.zzlG = zznN.zzlo ^ zznN.zzlG;
    zznN.zzlG = zznN.zzlG & ~zznN.zzkU;
    // zzlo and zznd both become zzkq | zzka. zznd then takes zzmb ^ zznd and feeds both zzmU and
    // zzkm.
    zznN.zzlo = zznN.zzkq | zznN.zzka;
    zznN.zznd = zznN.zzkq | zznN.zzka;
    zznN.zznd = zznN.zzmb ^ zznN.zznd;
    zznN.zzmU = zznN.zznd ^ zznN.zzmU;
    zznN.zzmU = zznN.zzmU & ~zznN.zzlk;
    zznN.zzmU = zznN.zzmq ^ zznN.zzmU;
    zznN.zzmU = zznN.zzkG & ~zznN.zzmU;
    zznN.zzkm = zznN.zznd ^ zznN.zzkm;
    // zzkm ends as the XOR of zznd, the zzky-masked zzkm and zzlk, and is left in its field after
    // the call.
    zznN.zzkm = zznN.zzkm ^ zznN.zzlk;
    zznN.zznd = zznN.zzka & ~zznN.zzkq;
    zznN.zzmq = zznN.zzki | zznN.zzka;
    zznN.zzlL = zznN.zzmq ^ zznN.zzlL;
    zznN.zzlL = zznN.zzlL & ~zznN.zzky;
    zznN.zzlL = zznN.zzmp ^ zznN.zzlL;
    zznN.zzlL = zznN.zzlk & ~zznN.zzlL;
    // zzmq & ~zzka, with zzmq = zzki | zzka, equals zzki & ~zzka. The values left in zzmp, zzlL,
    // zzmU, zzlU, zzlG, zzlt, zzll and zzmO are not read again in zzc.
    zznN.zzmp = zznN.zzmq & ~zznN.zzka;
  }
}
