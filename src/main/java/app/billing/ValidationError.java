/*
 * Defines a closed set of stateless validation failure values for billing data. Each nested final
 * class stands for one failure kind and exposes a shared instance, so callers can return or
 * compare failures without creating new objects. Because the class is sealed and its constructor
 * private, the permits list is the complete set of kinds, and a pattern switch over
 * ValidationError can be checked for exhaustiveness. Every kind decides equality purely by type,
 * returns a fixed hash for that type, and uses its own name as its string form. Two values of one
 * kind are therefore interchangeable, whichever object is held.
 */
package app.billing;

import validation.ValidationFailure;
import org.jetbrains.annotations.NotNull;

/**
 * Extends ValidationFailure, so these values can go anywhere that supertype is accepted. The
 * explicit permits clause must name every nested subclass. Adding a kind means declaring its class
 * and listing it here; a subclass missing from the list makes compilation fail.
 */
public abstract sealed class ValidationError extends ValidationFailure permits
        ValidationError.InvalidAddress,
        ValidationError.InvalidAddressLength,
        ValidationError.InvalidCity,
        ValidationError.InvalidCityLength,
        ValidationError.InvalidCompanyName,
        ValidationError.InvalidCompanyNameLength,
        ValidationError.InvalidCompanyRef,
        ValidationError.InvalidCompanyRefLength,
        ValidationError.InvalidFax,
        ValidationError.InvalidFiscalCode,
        ValidationError.InvalidName,
        ValidationError.InvalidNameLength,
        ValidationError.InvalidPec,
        ValidationError.InvalidPhone,
        ValidationError.InvalidPostcode,
        ValidationError.InvalidPostcodeLength,
        ValidationError.InvalidSdi,
        ValidationError.InvalidSurname,
        ValidationError.InvalidSurnameLength,
        ValidationError.InvalidTaxCode,
        ValidationError.InvalidTaxCodeLength,
        ValidationError.InvalidTownLength,
        ValidationError.InvalidVat,
        ValidationError.InvalidVatLength,
        ValidationError.MissingAddress,
        ValidationError.MissingCity,
        ValidationError.MissingCompanyName,
        ValidationError.MissingFiscalCode,
        ValidationError.MissingName,
        ValidationError.MissingPec,
        ValidationError.MissingPostcode,
        ValidationError.MissingSdi,
        ValidationError.MissingSurname,
        ValidationError.MissingTaxCode,
        ValidationError.MissingTown,
        ValidationError.MissingVat {

    // Private, so only classes nested in this file can call it, and together with sealed this
    // stops outside code from adding kinds. The nested classes declare no constructor, so each
    // gets an implicit public one. That is why equality below goes by type rather than by identity
    // with instance.
    private ValidationError() {}

    // Carries no fields, so every InvalidAddress is indistinguishable from every other; the type
    // alone records which failure occurred.
    public static final class InvalidAddress extends ValidationError {
        /**
         * Shared instance, created once when the class is initialised. Callers can reuse it
         * instead of constructing, and a freshly constructed InvalidAddress still compares equal
         * to it.
         */
        public static final @NotNull InvalidAddress instance = new InvalidAddress();

        @Override
        public boolean equals(final Object other) {
            // Identity shortcut: comparing the shared instance with itself returns here without
            // the type test.
            if (this == other) return true;
            if (!(other instanceof InvalidAddress)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1245893816;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidAddress";
        }
    }

    // Distinct from InvalidAddress: its equals rejects an InvalidAddress because neither final
    // class is an instance of the other, so code can match the two kinds separately.
    public static final class InvalidAddressLength extends ValidationError {
        public static final @NotNull InvalidAddressLength instance = new InvalidAddressLength();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidAddressLength)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // As with every kind here, the hash is a per-type constant and never computed from
            // state. Equal values of this type always hash alike, while values of different kinds
            // stay unequal whatever their hashes.
            return -937116594;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidAddressLength";
        }
    }

    // Worked case: InvalidCity.instance.equals(new InvalidCity()) fails the identity test, passes
    // the instanceof test and returns true; both objects hash to -1088460137.
    public static final class InvalidCity extends ValidationError {
        public static final @NotNull InvalidCity instance = new InvalidCity();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidCity)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1088460137;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidCity";
        }
    }

    // Worked case: adding InvalidCityLength.instance and new InvalidCityLength() to a HashSet
    // leaves its size at 1, since the hashes match and equals returns true.
    public static final class InvalidCityLength extends ValidationError {
        public static final @NotNull InvalidCityLength instance = new InvalidCityLength();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidCityLength)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1146616739;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidCityLength";
        }
    }

    // With ==, only references to the shared instance match. A separately constructed
    // InvalidCompanyName fails == but passes equals, so equality checks should use equals or a
    // type pattern.
    public static final class InvalidCompanyName extends ValidationError {
        public static final @NotNull InvalidCompanyName instance = new InvalidCompanyName();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidCompanyName)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 622160380;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidCompanyName";
        }
    }

    // A type pattern such as case ValidationError.InvalidCompanyNameLength e in a switch selects
    // this kind without calling equals. Matching therefore works for objects other than the shared
    // one too.
    public static final class InvalidCompanyNameLength extends ValidationError {
        public static final @NotNull InvalidCompanyNameLength instance = new InvalidCompanyNameLength();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidCompanyNameLength)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1236804610;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidCompanyNameLength";
        }
    }

    // Null handling: equals(null) fails the identity test, reaches the instanceof test, which is
    // false for null, and returns false without throwing.
    public static final class InvalidCompanyRef extends ValidationError {
        public static final @NotNull InvalidCompanyRef instance = new InvalidCompanyRef();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidCompanyRef)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1503947006;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidCompanyRef";
        }
    }

    // Set.of(InvalidCompanyRefLength.instance, new InvalidCompanyRefLength()) throws
    // IllegalArgumentException, because Set.of rejects elements that are equal to each other.
    public static final class InvalidCompanyRefLength extends ValidationError {
        public static final @NotNull InvalidCompanyRefLength instance = new InvalidCompanyRefLength();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidCompanyRefLength)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -196217720;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidCompanyRefLength";
        }
    }

    // Has no mutable state, so the shared instance can be handed between threads without locking;
    // the static final field is fixed once class initialisation completes.
    public static final class InvalidFax extends ValidationError {
        public static final @NotNull InvalidFax instance = new InvalidFax();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidFax)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -866392975;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidFax";
        }
    }

    // Besides the type and its hash, the toString text is the only per-kind data. It matches the
    // simple class name, so a message built from it reads InvalidFiscalCode.
    public static final class InvalidFiscalCode extends ValidationError {
        public static final @NotNull InvalidFiscalCode instance = new InvalidFiscalCode();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidFiscalCode)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -922809097;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidFiscalCode";
        }
    }

    // Separate from InvalidNameLength and MissingName: all three are distinct final types, so
    // equals between any two of them returns false.
    public static final class InvalidName extends ValidationError {
        public static final @NotNull InvalidName instance = new InvalidName();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidName)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1088140361;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidName";
        }
    }

    // Can sit beside InvalidName in one collection of field problems; they remain two entries
    // because equals tells them apart by type.
    public static final class InvalidNameLength extends ValidationError {
        public static final @NotNull InvalidNameLength instance = new InvalidNameLength();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidNameLength)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1618506371;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidNameLength";
        }
    }

    // Worked case: InvalidPec.instance.equals(InvalidSdi.instance) fails the identity test, then
    // fails the instanceof test, and returns false.
    public static final class InvalidPec extends ValidationError {
        public static final @NotNull InvalidPec instance = new InvalidPec();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidPec)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -866383262;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidPec";
        }
    }

    // Both hashCode and equals are keyed on the type, so a HashMap keyed by ValidationError groups
    // every InvalidPhone value under one entry.
    public static final class InvalidPhone extends ValidationError {
        public static final @NotNull InvalidPhone instance = new InvalidPhone();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidPhone)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 629445058;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidPhone";
        }
    }

    // A new kind following this pattern needs three coordinated pieces: a permits entry, an equals
    // that tests for the new type, and a hashCode constant fixed for that type.
    public static final class InvalidPostcode extends ValidationError {
        public static final @NotNull InvalidPostcode instance = new InvalidPostcode();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidPostcode)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 2008175033;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidPostcode";
        }
    }

    // Worked case: toString on any InvalidPostcodeLength returns InvalidPostcodeLength, whether it
    // is the shared instance or a new one, because the string is a literal.
    public static final class InvalidPostcodeLength extends ValidationError {
        public static final @NotNull InvalidPostcodeLength instance = new InvalidPostcodeLength();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidPostcodeLength)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 80054783;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidPostcodeLength";
        }
    }

    // The superclass constructor is private, so only this file's nested classes can extend
    // ValidationError. Being final, InvalidSdi has no subclass that could widen what its equals
    // accepts.
    public static final class InvalidSdi extends ValidationError {
        public static final @NotNull InvalidSdi instance = new InvalidSdi();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidSdi)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -866380404;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidSdi";
        }
    }

    // Comparing the shared instance with itself, the common case, returns from the identity test
    // before the type check runs.
    public static final class InvalidSurname extends ValidationError {
        public static final @NotNull InvalidSurname instance = new InvalidSurname();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidSurname)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1951195089;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidSurname";
        }
    }

    public static final class InvalidSurnameLength extends ValidationError {
        public static final @NotNull InvalidSurnameLength instance = new InvalidSurnameLength();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidSurnameLength)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Returns -1097652235 for every InvalidSurnameLength. If another kind ever returned
            // the same value, equals would still keep the two apart.
            return -1097652235;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidSurnameLength";
        }
    }

    // A pattern switch over ValidationError can list this kind beside InvalidTaxCodeLength and
    // MissingTaxCode. The hierarchy is sealed, so leaving out any permitted kind in a switch
    // without a default makes it non-exhaustive, and it fails to compile.
    public static final class InvalidTaxCode extends ValidationError {
        public static final @NotNull InvalidTaxCode instance = new InvalidTaxCode();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidTaxCode)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1632001140;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidTaxCode";
        }
    }

    // Worked case: new InvalidTaxCodeLength().hashCode() and
    // InvalidTaxCodeLength.instance.hashCode() both give -49352302, as the method ignores the
    // receiver's state entirely.
    public static final class InvalidTaxCodeLength extends ValidationError {
        public static final @NotNull InvalidTaxCodeLength instance = new InvalidTaxCodeLength();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidTaxCodeLength)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -49352302;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidTaxCodeLength";
        }
    }

    // Also named in the permits list above. Removing this class means removing that entry too, or
    // the build fails on the unresolved type.
    public static final class InvalidTownLength extends ValidationError {
        public static final @NotNull InvalidTownLength instance = new InvalidTownLength();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidTownLength)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1608653892;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidTownLength";
        }
    }

    // equals takes Object, so comparing against an unrelated type such as a String simply returns
    // false from the instanceof test.
    public static final class InvalidVat extends ValidationError {
        public static final @NotNull InvalidVat instance = new InvalidVat();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidVat)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -866377603;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidVat";
        }
    }

    // Value behaviour rests only on equals and hashCode. Holding some InvalidVatLength object
    // other than the shared instance changes nothing for collections or comparisons.
    public static final class InvalidVatLength extends ValidationError {
        public static final @NotNull InvalidVatLength instance = new InvalidVatLength();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof InvalidVatLength)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 983709123;
        }

        @Override
        public @NotNull String toString() {
            return "InvalidVatLength";
        }
    }

    // Separate from InvalidAddress and InvalidAddressLength: equals returns false between any pair
    // of the three, since each tests only for its own final type.
    public static final class MissingAddress extends ValidationError {
        public static final @NotNull MissingAddress instance = new MissingAddress();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof MissingAddress)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 901918969;
        }

        @Override
        public @NotNull String toString() {
            return "MissingAddress";
        }
    }

    // Worked case: MissingCity.instance.hashCode() returns 1212852870, and
    // MissingCity.instance.equals(null) returns false.
    public static final class MissingCity extends ValidationError {
        public static final @NotNull MissingCity instance = new MissingCity();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof MissingCity)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1212852870;
        }

        @Override
        public @NotNull String toString() {
            return "MissingCity";
        }
    }

    // The instance field is public, static and final, so callers cannot reassign it, and it holds
    // a non-null object once the class is initialised.
    public static final class MissingCompanyName extends ValidationError {
        public static final @NotNull MissingCompanyName instance = new MissingCompanyName();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof MissingCompanyName)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1791897389;
        }

        @Override
        public @NotNull String toString() {
            return "MissingCompanyName";
        }
    }

    public static final class MissingFiscalCode extends ValidationError {
        public static final @NotNull MissingFiscalCode instance = new MissingFiscalCode();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof MissingFiscalCode)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return -1854906970;
        }

        @Override
        public @NotNull String toString() {
            return "MissingFiscalCode";
        }
    }

    // Has no fields to say which record or field lacked a value, so any such context must be kept
    // by the caller alongside it.
    public static final class MissingName extends ValidationError {
        public static final @NotNull MissingName instance = new MissingName();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof MissingName)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 1213172646;
        }

        @Override
        public @NotNull String toString() {
            return "MissingName";
        }
    }

    // Worked case: a List holding MissingPec.instance answers contains(new MissingPec()) with
    // true, because List.contains uses equals.
    public static final class MissingPec extends ValidationError {
        public static final @NotNull MissingPec instance = new MissingPec();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof MissingPec)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 870420627;
        }

        @Override
        public @NotNull String toString() {
            return "MissingPec";
        }
    }

    public static final class MissingPostcode extends ValidationError {
        public static final @NotNull MissingPostcode instance = new MissingPostcode();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof MissingPostcode)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // -129105368 is a negative constant. Negative values are valid hashes, and hash tables
            // reduce them to a bucket index themselves.
            return -129105368;
        }

        @Override
        public @NotNull String toString() {
            return "MissingPostcode";
        }
    }

    // This equals overrides any inherited one and decides by type alone, with nothing from the
    // superclass taking part.
    public static final class MissingSdi extends ValidationError {
        public static final @NotNull MissingSdi instance = new MissingSdi();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof MissingSdi)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 870423485;
        }

        @Override
        public @NotNull String toString() {
            return "MissingSdi";
        }
    }

    // Every reference read from MissingSurname.instance is the same object, so an identity
    // comparison with it succeeds only for references taken from that field.
    public static final class MissingSurname extends ValidationError {
        public static final @NotNull MissingSurname instance = new MissingSurname();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof MissingSurname)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 196617696;
        }

        @Override
        public @NotNull String toString() {
            return "MissingSurname";
        }
    }

    // Shares a name stem with InvalidTaxCode and InvalidTaxCodeLength but is unrelated to them in
    // equality. To treat the three as one group, a caller must test for each type.
    public static final class MissingTaxCode extends ValidationError {
        public static final @NotNull MissingTaxCode instance = new MissingTaxCode();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof MissingTaxCode)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 515811645;
        }

        @Override
        public @NotNull String toString() {
            return "MissingTaxCode";
        }
    }

    public static final class MissingTown extends ValidationError {
        public static final @NotNull MissingTown instance = new MissingTown();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof MissingTown)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Returns 1213365165 for the type. MissingTown has no fields, so equal values
            // trivially agree on it.
            return 1213365165;
        }

        @Override
        public @NotNull String toString() {
            return "MissingTown";
        }
    }

    // Last permitted kind. Its toString returns MissingVat, and like every kind here it equals any
    // other MissingVat and nothing else.
    public static final class MissingVat extends ValidationError {
        public static final @NotNull MissingVat instance = new MissingVat();

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof MissingVat)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return 870426286;
        }

        @Override
        public @NotNull String toString() {
            return "MissingVat";
        }
    }
}
