package adin.di

/**
 * The informative page's module: its instance only picks the informative page's constructors of
 * `TransactionArgsProvider`, [InformativeBlocksFactory] and the title's `FactoryProvider`; it holds nothing.
 */
class InformativeModule
