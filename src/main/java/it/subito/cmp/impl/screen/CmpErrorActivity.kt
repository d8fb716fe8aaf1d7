/*
 * Shows an error layout whose retry button reopens CmpActivity and closes this screen.
 */
package it.subito.cmp.impl.screen

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.ErrorBinding

class CmpErrorActivity : AppCompatActivity() {

    private val bindingHolder = lazy { ErrorBinding.inflate(layoutInflater) }

    private val binding: ErrorBinding by bindingHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.retryButton.setOnClickListener {
            startActivity(
                Intent(this, CmpActivity::class.java).apply {
                    // With CLEAR_TOP, if CmpActivity is already in the task, the activities above
                    // it are closed instead of a second copy being stacked.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            )
            finish()
        }
    }
}
