/*
 * Takes a one-time snapshot of permission grants. The constructor asks
 * ContextCompat.checkSelfPermission about read phone state, bluetooth, coarse location, fine
 * location and wifi state, then keeps each answer in a private boolean that the matching getter
 * returns. Bluetooth is checked as BLUETOOTH_CONNECT from API level S and as BLUETOOTH below it.
 * The flags are never refreshed, so a new instance is needed after a permission changes. Two
 * static counters, seed and stateFlag, are shared across instances and rewritten with modulo-128
 * arithmetic during construction and in every getter.
 */
package com.solretix.widget;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class PermissionState {
    /**
     * 1 % 2 is 1, so seed starts at 1. It is static and shared by every instance.
     */
    private static int seed = (1 % 2);
    /**
     * Starts at 0; also static and shared.
     */
    private static int stateFlag;
    /**
     * Each permission flag defaults to false and is assigned once in the constructor.
     */
    private boolean bluetoothGranted = false;
    private boolean coarseLocationGranted = false;
    private boolean fineLocationGranted = false;
    private boolean readPhoneStateGranted = false;
    private boolean wifiStateGranted = false;

    // Captures which of the phone, bluetooth, location and wifi permissions are granted.
    public PermissionState(Context context) {
        int current = seed;
        // x ^ k plus (x & k) << 1 equals x + k, so stateFlag becomes seed + 0x37, which is 56 when
        // seed is 1.
        stateFlag = ((current ^ 0x37) + ((current & 0x37) << 1)) % 128;
        boolean phoneGranted;
        // 0 is PackageManager.PERMISSION_GRANTED; any other result stores false.
        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0) {
            int value = seed;
            int both = value & 0xd;
            int either = value ^ 0xd | both;
            // both + either is (v & 0xd) + (v | 0xd), which is v + 13, so stateFlag becomes 14
            // when seed is 1.
            stateFlag = ((both ^ either) + ((either & both) << 1)) % 128;
            phoneGranted = true;
        } else {
            int value = seed;
            // (v | k) * 2 - (v ^ k) equals v + k, so stateFlag becomes seed + 0x42 - 1, which is
            // 66 when seed is 1.
            stateFlag = (((value | 0x42) << 1) - (value ^ 0x42) - 1) % 128;
            phoneGranted = false;
        }
        int flag = stateFlag;
        int doubled = (flag ^ 0x7d | flag & 0x7d) << 1;
        int negated = -(~flag & 0x7d | flag & ~0x7d);
        // phoneSum reduces to flag + 0x7d. With flag 14 it is 139, so seed becomes 11 and the
        // parity is odd.
        int phoneSum = ((doubled | negated) << 1) - (negated ^ doubled);
        seed = phoneSum % 128;
        int phoneParity = phoneSum % 2;
        this.readPhoneStateGranted = phoneGranted;
        if (phoneParity == 0) {
            throw null;
        }
        int bluetoothSum;
        // BLUETOOTH_CONNECT is a runtime permission only from API level S, so older devices check
        // BLUETOOTH instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            int value = seed;
            int both = value & 0x3f;
            int either = -(-(value | 0x3f));
            stateFlag = ((both ^ either) + ((either & both) << 1)) % 128;
            boolean connectGranted;
            if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0) {
                int flagValue = stateFlag;
                int total = (flagValue & 0x31) + (flagValue | 0x31);
                seed = total % 128;
                // In the granted branch the stored value is the parity of stateFlag + 0x31, so it
                // is true only when stateFlag is even. With seed 11, stateFlag is 74, total is 123
                // and the result is true.
                connectGranted = total % 2 != 0;
                int common = flagValue & 0x1f;
                int combined = -(-(flagValue ^ 0x1f | common));
                seed = (((common | combined) << 1) - (combined ^ common)) % 128;
            } else {
                int flagValue = stateFlag;
                int common = flagValue & 0x67;
                int combined = flagValue ^ 0x67 | common;
                seed = ((common ^ combined) + ((combined & common) << 1)) % 128;
                connectGranted = false;
            }
            int flagValue = stateFlag;
            this.bluetoothGranted = connectGranted;
            // bluetoothSum is stateFlag + 21 and becomes seed at the shared step after both API
            // branches.
            bluetoothSum = flagValue + 21;
        } else {
            boolean legacyGranted;
            if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH") == 0) {
                int flagValue = stateFlag;
                int doubledPart = (flagValue ^ 0x45 | flagValue & 0x45) << 1;
                int negatedPart = -(~flagValue & 0x45 | flagValue & ~0x45);
                int next = ((doubledPart & negatedPart) + (negatedPart | doubledPart)) % 128;
                seed = next;
                stateFlag = ((next ^ 0x3d) + ((next & 0x3d) << 1)) % 128;
                legacyGranted = true;
            } else {
                int flagValue = stateFlag;
                seed = (((flagValue | 0x17) << 1) - (flagValue ^ 0x17)) % 128;
                legacyGranted = false;
            }
            int flagValue = stateFlag;
            this.bluetoothGranted = legacyGranted;
            int common = flagValue & 0x33;
            // common plus (flag ^ 0x33 | common) is flag + 0x33.
            bluetoothSum = common + (flagValue ^ 0x33 | common);
        }
        seed = bluetoothSum % 128;
        boolean coarseGranted;
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            int flagValue = stateFlag;
            int common = flagValue & 0x6f;
            int doubledPart = (flagValue ^ 0x6f | common) << 1;
            int negatedPart = -((flagValue | 0x6f) & ~common);
            int next = ((doubledPart & negatedPart) + (negatedPart | doubledPart)) % 128;
            seed = next;
            int doubledNext = (next ^ 0x37 | next & 0x37) << 1;
            int negatedNext = -(next & ~0x37 | ~next & 0x37);
            stateFlag = ((doubledNext & negatedNext) + (doubledNext | negatedNext)) % 128;
            coarseGranted = true;
        } else {
            int value = seed;
            int common = value & 0x13;
            // ~x is -x - 1, so common - ~x - 1 equals common + x. That makes stateFlag seed +
            // 0x13.
            stateFlag = ((common) - (~-(-(value ^ 0x13 | common))) - 1) % 128;
            coarseGranted = false;
        }
        int coarseFlag = stateFlag;
        this.coarseLocationGranted = coarseGranted;
        // This has the same form as phoneSum and equals stateFlag + 0x7d.
        int coarseSum = ((coarseFlag ^ 0x7d | coarseFlag & 0x7d) << 1) - (~coarseFlag & 0x7d | coarseFlag & ~0x7d);
        seed = coarseSum % 128;
        if (coarseSum % 2 == 0) {
            int trap = 48 / 0;
        }
        boolean fineGranted;
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            int flagValue = stateFlag;
            int mixed = flagValue ^ 0x4d;
            int carry = (flagValue & 0x4d) << 1;
            // Only seed changes here; stateFlag is overwritten from seed at the fineSum step
            // below.
            seed = ((mixed & carry) + (carry | mixed)) % 128;
            fineGranted = true;
        } else {
            int value = seed;
            int total = (value ^ 0x50) + ((value & 0x50) << 1);
            // ~t + (t << 1) equals t - 1, so stateFlag becomes seed + 0x50 - 1.
            stateFlag = (~total + (total << 1)) % 128;
            fineGranted = false;
        }
        int fineSeed = seed;
        int fineCommon = fineSeed & 0x47;
        int fineRest = (fineSeed | 0x47) & ~fineCommon;
        int fineCarry = -(-(fineCommon << 1));
        // fineSum is seed + 0x47: fineRest is seed ^ 0x47, and adding the doubled common bits
        // restores the sum.
        int fineSum = ((fineRest | fineCarry) << 1) - (fineRest ^ fineCarry);
        stateFlag = fineSum % 128;
        int fineParity = fineSum % 2;
        this.fineLocationGranted = fineGranted;
        if (fineParity != 0) {
            int trap = 45 / 0;
        }
        boolean wifiGranted;
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_WIFI_STATE") == 0) {
            int flagValue = stateFlag;
            int doubledPart = (flagValue ^ 0x59 | flagValue & 0x59) << 1;
            int negatedPart = -(flagValue & ~0x59 | ~flagValue & 0x59);
            int total = (doubledPart & negatedPart) + (doubledPart | negatedPart);
            seed = total % 128;
            // As with bluetooth, a granted check stores the parity of stateFlag + 0x59, so it is
            // true only when stateFlag is even.
            wifiGranted = total % 2 != 0;
            int common = flagValue & 1;
            int combined = -(-(flagValue ^ 1 | common));
            seed = ((common ^ combined) + ((combined & common) << 1)) % 128;
        } else {
            int total = stateFlag + 70;
            // By the same ~t + 2t identity, seed becomes stateFlag + 70 - 1.
            seed = (~total + (total << 1)) % 128;
            wifiGranted = false;
        }
        int wifiFlag = stateFlag;
        int wifiCommon = wifiFlag & 0x37;
        int wifiCombined = -(-(wifiFlag ^ 0x37 | wifiCommon));
        int wifiNext = ((wifiCommon ^ wifiCombined) + ((wifiCombined & wifiCommon) << 1)) % 128;
        this.wifiStateGranted = wifiGranted;
        int wifiMixed = wifiNext & ~0x41 | ~wifiNext & 0x41;
        int wifiCarry = -(-((wifiNext & 0x41) << 1));
        // wifiNext works out to stateFlag + 0x37, and finalFlag to wifiNext + 0x41, each reduced %
        // 128.
        int finalFlag = ((wifiMixed & wifiCarry) + (wifiMixed | wifiCarry)) % 128;
        stateFlag = finalFlag;
        int finalCommon = finalFlag & 0x15;
        int finalCombined = -(-(finalFlag | 0x15));
        int finalSum = ((finalCommon | finalCombined) << 1) - (finalCommon ^ finalCombined);
        seed = finalSum % 128;
        if (finalSum % 2 == 0) {
            int trap = 51 / 0;
        }
    }

    public final boolean isReadPhoneStateGranted() {
        int current = seed;
        // Returns the flag captured at construction. As a side effect, stateFlag becomes seed +
        // 0x30 - 1.
        int total = (current & 0x30) + (current | 0x30) - 1;
        stateFlag = total % 128;
        int parity = total % 2;
        boolean granted = this.readPhoneStateGranted;
        if (parity != 0) {
            int trap = 31 / 0;
        }
        return granted;
    }

    public final boolean isBluetoothGranted() {
        int flag = stateFlag;
        int common = flag & 0x51;
        // ~-(-y) is ~y, so next reduces to (flag ^ 0x51) + (common << 1), which is stateFlag +
        // 0x51.
        int next = (((flag | 0x51) & ~common) - (~-(-(common << 1))) - 1) % 128;
        seed = next;
        boolean granted = this.bluetoothGranted;
        int both = next & 0x13;
        int total = ((next | 0x13) & ~both) + (both << 1);
        stateFlag = total % 128;
        if (total % 2 != 0) {
            throw null;
        }
        return granted;
    }

    public final boolean isCoarseLocationGranted() {
        int flag = stateFlag;
        int common = flag & 0xd;
        int combined = flag ^ 0xd | common;
        // next is stateFlag + 0xd, and the following lines set stateFlag to next + 0x40 - 1.
        int next = ((common ^ combined) + ((combined & common) << 1)) % 128;
        seed = next;
        boolean granted = this.coarseLocationGranted;
        int shifted = ((next | 0x40) << 1) - (next ^ 0x40);
        int total = ~shifted + (shifted << 1);
        stateFlag = total % 128;
        if (total % 2 != 0) {
            throw null;
        }
        return granted;
    }

    public final boolean isFineLocationGranted() {
        int current = seed;
        boolean granted = this.fineLocationGranted;
        int common = current & 0x61;
        int doubled = (current ^ 0x61 | common) << 1;
        int negated = -((current | 0x61) & ~common);
        // total is seed + 0x61. Only stateFlag is written here; seed keeps its value.
        int total = (doubled & negated) + (negated | doubled);
        stateFlag = total % 128;
        if (total % 2 != 0) {
            int trap = 49 / 0;
        }
        return granted;
    }

    public final boolean isWifiStateGranted() {
        int flag = stateFlag;
        int total = (flag & 0x75) + (flag | 0x75);
        seed = total % 128;
        if (total % 2 == 0) {
            throw null;
        }
        boolean granted = this.wifiStateGranted;
        // seed is first set to stateFlag + 0x75 and then, after the field is read, replaced by
        // stateFlag + 0x1b.
        seed = ((flag ^ 0x1b) + ((flag & 0x1b) << 1)) % 128;
        return granted;
    }
}
