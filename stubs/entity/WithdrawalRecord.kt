// Stand-in for the maker's coin SDK (not served): one past withdrawal (amount in cents).
package entity

class WithdrawalRecord(val amount: Int, val time: String, val status: String)
