/*
 * Graph request callback that sends every held report, but only when the response has no error and
 * its JSON has success set to true.
 */
package app.report

import app.holder.Response
import com.facebook.GraphRequest
import org.json.JSONException

class ReportSubmitCallback(val validReports: ArrayList<Report>): GraphRequest.Callback {

    override fun onCompleted(response: Response) {
        try{
            if(response.error() == null){
                val obj = response.json()
                // A null JSON body or a false flag sends nothing. If the success key is missing,
                // getBoolean throws JSONException, which is caught below.
                if(obj?.getBoolean("success") == true){
                    //send all valid reports
                    for(report in validReports) {
                        report.send()
                    }
                }
            }
        }catch (e: JSONException ){
            // a malformed response is ignored
        }
    }
}
